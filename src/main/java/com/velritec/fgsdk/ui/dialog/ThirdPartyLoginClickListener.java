/*
 * Third-party icon handler: it closes the login dialog, shows a closable "logging in" message and
 * then runs the caller's doAuth.
 */
package com.velritec.fgsdk.ui.dialog;

import android.view.View;

import com.velritec.fgsdk.module.user.impl.UserListener;

class ThirdPartyLoginClickListener implements View.OnClickListener {

    final ThirdPartyLoginDialog thirdPartyDialog;
    final UserListener listener;

    ThirdPartyLoginClickListener(ThirdPartyLoginDialog thirdPartyDialog, UserListener listener) {
        this.thirdPartyDialog = thirdPartyDialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        thirdPartyDialog.dialog.dismiss();
        thirdPartyDialog.utils.showRunMThreadMessageDialogIncludeClose(thirdPartyDialog.activity,"登陆中...");
        // Clicks arrive on the UI thread, where runOnUiThread runs its task at once, so the
        // loading dialog task runs before doAuth.
        thirdPartyDialog.activity.runOnUiThread(new DoAuthRunnable(this));
    }

}
