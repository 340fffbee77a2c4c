/*
 * Phone login button handler on the main login dialog: it hides that dialog and opens a phone
 * login dialog with the same user listener, so the login reports to the same caller.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;
import android.view.View;

class PhoneLoginClickListener implements View.OnClickListener {

    final LoginDialog dialogHolder;
    final Activity activity;

    PhoneLoginClickListener(LoginDialog dialogHolder, Activity activity) {
        this.dialogHolder = dialogHolder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialogHolder.self.hide();
        new PhoneLoginDialog(activity, dialogHolder.getListener()).show();
    }

}
