/*
 * Back button of the verification dialog: clears the four digit boxes, hides it through self and
 * opens a new PhoneLoginDialog carrying the same UserListener.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener {

	final VerifyCodeDialog dialog;

	final Activity activity;

	BackClickListener(VerifyCodeDialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		dialog.clearCodes();
		dialog.self.hide();
		PhoneLoginDialog dialog = new PhoneLoginDialog(activity, this.dialog.getListener());
		dialog.show();
	}

}
