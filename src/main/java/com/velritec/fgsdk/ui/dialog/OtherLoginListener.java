/*
 * Other login link: hides the chooser through self and opens a new PhoneLoginDialog carrying the
 * chooser's current UserListener.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;
import android.view.View;

class OtherLoginListener implements View.OnClickListener {

	final LoginDialog dialog;

	final Activity activity;

	OtherLoginListener(LoginDialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		dialog.self.hide();
		PhoneLoginDialog loginDialog = new PhoneLoginDialog(activity, dialog.getListener());
		loginDialog.show();
	}
}
