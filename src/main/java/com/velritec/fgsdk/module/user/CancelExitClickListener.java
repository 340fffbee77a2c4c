package com.velritec.fgsdk.module.user;

import android.view.View;

import com.velritec.fgsdk.ui.dialog.FGCustomDialogUtils;

/**
 * Only closes the dialog; the exit listener is not called.
 */
final class CancelExitClickListener implements android.view.View.OnClickListener {
	final FGCustomDialogUtils DialogUtil;

	CancelExitClickListener(FGCustomDialogUtils DialogUtil) {
		this.DialogUtil = DialogUtil;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.closeMessageDialog();
	}
}
