package com.velritec.fgsdk.module.user;

import android.view.View;

import com.velritec.fgsdk.module.user.impl.UserLoginOutListener;
import com.velritec.fgsdk.ui.dialog.FGCustomDialogUtils;

/**
 * Clears stored login before closing the dialog, so the listener sees the result first.
 */
final class LogoutConfirmClickListener implements View.OnClickListener {

	final UserLoginOutListener lsn;
	final FGCustomDialogUtils DialogUtil;

	LogoutConfirmClickListener(UserLoginOutListener lsn, FGCustomDialogUtils DialogUtil) {
		this.lsn = lsn;
		this.DialogUtil = DialogUtil;
	}

	@Override
	public void onClick(View v) {
		LoginManager.logoutLocal(lsn);
		DialogUtil.closeMessageDialog();
	}
}
