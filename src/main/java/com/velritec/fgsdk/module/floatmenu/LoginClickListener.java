/*
 * Handler for the login button in the logged-out view. It only dismisses the LoginDialog, which
 * then shows the floating button again.
 */
package com.velritec.fgsdk.module.floatmenu;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final LoginDialog owner;

    LoginClickListener(LoginDialog loginDialog) {
        owner = loginDialog;
    }

    @Override
    public void onClick(View view) {
        // 关闭当前的对话框
        owner.dismiss();
    }
}
