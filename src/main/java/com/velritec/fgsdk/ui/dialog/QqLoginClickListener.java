/*
 * QQ button handler on the main login dialog: starts a QQ login through LoginManager that reports
 * to the dialog's user listener, and leaves the dialog as it is.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.velritec.fgsdk.module.e.eLogin;
import com.velritec.fgsdk.module.user.LoginManager;

class QqLoginClickListener implements View.OnClickListener {

    final LoginDialog dialogHolder;
    final Activity activity;

    QqLoginClickListener(LoginDialog dialogHolder, Activity activity) {
        this.dialogHolder = dialogHolder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginManager.login(eLogin.QQ, activity, dialogHolder.getListener());
    }

}
