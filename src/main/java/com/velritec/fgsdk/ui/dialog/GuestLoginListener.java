/*
 * Guest login button of LoginDialog: starts a guest login through LoginManager with the activity
 * and the dialog's current UserListener, without hiding the dialog.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.velritec.fgsdk.module.e.eLogin;
import com.velritec.fgsdk.module.user.LoginManager;

class GuestLoginListener implements View.OnClickListener {

	final LoginDialog dialog;

	final Activity activity;

	GuestLoginListener(LoginDialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LoginManager.login(eLogin.GUEST, activity, dialog.getListener());
	}
}
