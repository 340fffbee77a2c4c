/*
 * Handles the switch-account button of a message dialog. On click it closes the dialog held by the
 * given dialog utility, then restarts a platform login with the captured login bean and result
 * listener. The login is flagged with the SWITCHACCOUNT option so LoginManager can tell it apart
 * from a first login.
 */
package com.velritec.fgsdk.module.user;

import android.view.View;

import com.velritec.bean.LoginBean;
import com.velritec.fgsdk.module.e.eLogin;
import com.velritec.fgsdk.module.e.eOption;
import com.velritec.fgsdk.module.user.impl.PlatformLoginResultListener;
import com.velritec.fgsdk.ui.dialog.FGCustomDialogUtils;

final class SwitchAccountClickListener implements View.OnClickListener {
    final FGCustomDialogUtils utils;
    final eLogin login;
    final LoginBean bean;
    final PlatformLoginResultListener listener;

    SwitchAccountClickListener(FGCustomDialogUtils utils, eLogin login, LoginBean bean, PlatformLoginResultListener listener) {
        this.utils = utils;
        this.login = login;
        this.bean = bean;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        utils.closeMessageDialog();
        LoginManager.platformLogin(login, bean, listener, eOption.SWITCHACCOUNT);
    }
}
