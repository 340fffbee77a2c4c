/*
 * Switch-account close button: dismisses and unregisters all registered dialogs, so each is
 * rebuilt next time.
 */
package com.velritec.fgsdk.ui.dialog;

import android.view.View;

class SwitchCloseListener implements View.OnClickListener {

	final LoginDialog dialog;

	SwitchCloseListener(LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		DialogRegistry.clearAll();
	}
}
