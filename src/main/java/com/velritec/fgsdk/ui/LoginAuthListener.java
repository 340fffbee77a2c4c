/*
 * Login result handler for the channel activity. A successful auth with a non-empty api_token
 * enters the game by loading the host URL built from that token. Any other outcome shows a dialog
 * that offers to retry the channel login or quit. beforeAuth and doAuth do nothing here; only
 * afterAuth acts.
 */
package com.velritec.fgsdk.ui;

import com.velritec.bean.LoginBean;
import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.comm.RequestCode;
import com.velritec.fgsdk.module.e.eLogin;
import com.velritec.fgsdk.module.user.bean.RetRecord;
import com.velritec.fgsdk.module.user.impl.UserListener;
import com.velritec.fgsdk.utils.LibSysUtils;

class LoginAuthListener implements UserListener {

    final ChannelMainActivity activity;
    final LoginBean loginBean;

    LoginAuthListener(ChannelMainActivity activity, LoginBean loginBean) {
        this.activity = activity;
        this.loginBean = loginBean;
    }

    @Override
    public void beforeAuth() {}

    @Override
    public void doAuth() {}

    @Override
    public void afterAuth(RetRecord retRecord) {
        // Three checks must pass: there is a record, it carries the SUCCESS code and it has a data
        // object. A missing or empty api_token also falls through to the failure dialog.
        if (retRecord != null && retRecord.getErrno() == RequestCode.SUCCESS && retRecord.getData() != null) {
            String token = retRecord.getData().optString("api_token");
            if (!LibSysUtils.isEmpty(token)) {
                // Any loading dialog still open is closed first so that the "entering game"
                // message replaces it.
                if (activity.getDialogUtils().isShow()) {
                    activity.getDialogUtils().closeDialog(activity.mActivity);
                }
                activity.getDialogUtils().showRunMThreadLoadingMessageDialog(activity.mActivity, "正在进入游戏...");
                final String finalToken = token;
                // The check's result is not read. The game URL is loaded whenever the callback
                // fires, and it is loaded on the UI thread, as web view calls require.
                FGSDKApi.checkOpenService(eLogin.DONGYOUXI, result -> activity.runOnUiThread(() -> {
                    // FormatString combines the host URL from the SDK with the token.
                    String gameUrl = LibSysUtils.FormatString(FGSDKApi.getHostUrl(), finalToken);
                    activity.webViewLoadUrl(gameUrl);
                }));
                // Returning here keeps the success path from also showing the failure dialog.
                return;
            }
        }
        FGSDKApi.showTwoButtonDialog("登录失败，请重新登录", "重新登录", "退出游戏",
                view -> {
                    FGSDKApi.dialogDismiss();
                    // A retry reuses the same login bean and the activity's channel login handler.
                    activity.channelLogin(loginBean, activity.iChannelLogin);
                }, view -> {
                    FGSDKApi.dialogDismiss();
                    activity.finish();
                    // Quitting finishes the activity and then ends the whole process.
                    System.exit(0);
                });
    }

}
