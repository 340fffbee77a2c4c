/*
 * Listener that confirmExit pairs with the "不，再等等" label; a click only closes the given dialog and
 * calls no exit callback.
 */
package com.velritec.fgsdk.module.user;

import android.view.View;

import com.velritec.fgsdk.ui.dialog.FGCustomDialogUtils;

final class CancelExitClickListener implements View.OnClickListener {
	final FGCustomDialogUtils dialogUtils;

	CancelExitClickListener(FGCustomDialogUtils dialogUtils) {
		this.dialogUtils = dialogUtils;
	}

	@Override
	public void onClick(View v) {
		dialogUtils.closeMessageDialog();
	}
}
