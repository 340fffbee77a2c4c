/*
 * Confirm action of the logout dialog. logoutLocal removes fg_user_info, clears name and token,
 * and notifies lsn, all before the dialog is closed.
 */
package com.velritec.fgsdk.module.user;

import android.view.View;

import com.velritec.fgsdk.module.user.impl.UserLoginOutListener;
import com.velritec.fgsdk.ui.dialog.FGCustomDialogUtils;

final class LogoutConfirmClickListener implements View.OnClickListener {

	final UserLoginOutListener lsn;
	final FGCustomDialogUtils dialogUtils;

	LogoutConfirmClickListener(UserLoginOutListener lsn, FGCustomDialogUtils dialogUtils) {
		this.lsn = lsn;
		this.dialogUtils = dialogUtils;
	}

	@Override
	public void onClick(View v) {
		LoginManager.logoutLocal(lsn);
		dialogUtils.closeMessageDialog();
	}
}
