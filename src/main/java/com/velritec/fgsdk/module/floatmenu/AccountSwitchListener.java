/*
 * Click handler for the switch button in LoginDialog's logged-in view. It asks LoginManager for a
 * local logout, and LogoutCallback then resets and closes the dialog.
 */
package com.velritec.fgsdk.module.floatmenu;

import android.view.View;

import com.velritec.fgsdk.module.user.LoginManager;

class AccountSwitchListener implements View.OnClickListener {
    final LoginDialog owner;

    AccountSwitchListener(LoginDialog loginDialog) {
        owner = loginDialog;
    }

    @Override
    public void onClick(View view) {
        LoginManager.logoutLocal(new LogoutCallback(this));
    }
}
