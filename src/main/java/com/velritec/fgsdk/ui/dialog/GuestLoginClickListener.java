/*
 * Click handler for the guest icon: it closes the third-party login dialog, shows a closable "game
 * starting" loading message and starts a guest login whose result GuestAuthListener handles.
 */
package com.velritec.fgsdk.ui.dialog;

import android.view.View;

import com.velritec.fgsdk.module.e.eLogin;
import com.velritec.fgsdk.module.user.LoginManager;

class GuestLoginClickListener implements View.OnClickListener{

    final ThirdPartyLoginDialog thirdPartyDialog;

    GuestLoginClickListener(ThirdPartyLoginDialog thirdPartyDialog) {
        this.thirdPartyDialog = thirdPartyDialog;
    }

    @Override
    public void onClick(View view) {
        thirdPartyDialog.dialog.dismiss();
        thirdPartyDialog.utils.showRunMThreadMessageDialogIncludeClose(thirdPartyDialog.activity,"游戏启动中...");
        LoginManager.login(eLogin.GUEST, thirdPartyDialog.activity, new GuestAuthListener(this));
    }
}
