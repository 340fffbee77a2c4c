/*
 * Logout listener for AccountSwitchListener. owner.owner is the LoginDialog, which is reset to the
 * logged-out view and then dismissed; the result record is ignored.
 */
package com.velritec.fgsdk.module.floatmenu;

import com.velritec.fgsdk.module.user.bean.RetRecord;
import com.velritec.fgsdk.module.user.impl.UserLoginOutListener;

class LogoutCallback implements UserLoginOutListener {
    final AccountSwitchListener owner;

    LogoutCallback(AccountSwitchListener accountSwitchListener) {
        owner = accountSwitchListener;
    }

    @Override
    public void onLoginOut(RetRecord retRecord) {
        // 这里应该关闭页面
        owner.owner.showLoggedOut();
        owner.owner.dismiss();
    }
}
