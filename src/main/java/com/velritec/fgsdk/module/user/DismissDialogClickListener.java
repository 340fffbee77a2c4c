/*
 * Listener that logout pairs with the "不，点错了" label; a click only closes the dialog and leaves the
 * stored fg_user_info untouched.
 */
package com.velritec.fgsdk.module.user;

import android.view.View;

import com.velritec.fgsdk.ui.dialog.FGCustomDialogUtils;

final class DismissDialogClickListener implements View.OnClickListener {

	final FGCustomDialogUtils dialogUtils;

	DismissDialogClickListener(FGCustomDialogUtils dialogUtils) {
		this.dialogUtils = dialogUtils;
	}

	@Override
	public void onClick(View v) {
		dialogUtils.closeMessageDialog();
	}
}
