package com.velritec.fgsdk.module.user;

import android.view.View;

import com.velritec.fgsdk.ui.dialog.FGCustomDialogUtils;

/**
 * Only closes the dialog; logout is not performed.
 */
final class DismissDialogClickListener implements android.view.View.OnClickListener {

	final FGCustomDialogUtils DialogUtil;

	DismissDialogClickListener(FGCustomDialogUtils DialogUtil) {
		this.DialogUtil = DialogUtil;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.closeMessageDialog();
	}
}
