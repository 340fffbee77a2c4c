/*
 * Handles the result of the FGSDK login started from MainActivity. A successful record with a
 * non-empty api_token shows a loading dialog and loads a URL built from the FGSDK host URL and
 * that token into the web view. Any other result offers to retry the QuickSDK login or to quit.
 * beforeAuth and doAuth do nothing.
 */
package com.raldania.jzjy.quick;

import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.comm.RequestCode;
import com.velritec.fgsdk.module.user.bean.RetRecord;
import com.velritec.fgsdk.module.user.impl.UserListener;
import com.velritec.fgsdk.utils.LibSysUtils;

class AuthCallback implements UserListener {
    final MainActivity mainActivity;

    AuthCallback(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void beforeAuth() {

    }

    @Override
    public void doAuth() {

    }

    @Override
    public void afterAuth(RetRecord retRecord) {
        //登录成功，进入游戏
        if (retRecord != null && retRecord.getErrno() == RequestCode.SUCCESS && retRecord.getData() != null && !LibSysUtils.isEmpty(retRecord.getData().optString("api_token"))) {
            mainActivity.getDialogUtils().showRunMThreadLoadingMessageDialog(mainActivity, "正在进入游戏...");
            String token = retRecord.getData().optString("api_token");
            String zl_host_url = FGSDKApi.getZlHostUrl();
            // FormatString combines the host URL with the token, and loading the result in the web
            // view is the step that enters the game.
            mainActivity.webViewLoadUrl(LibSysUtils.FormatString(zl_host_url, token));
        } else {
            FGSDKApi.showTwoButtonDialog("登录失败，请重新登录", "重新登录", "退出游戏", view -> {
                FGSDKApi.dialogDismiss();
                mainActivity.quickSdkLogin();
            }, view -> {
                FGSDKApi.dialogDismiss();
                mainActivity.finish();
                // finish only closes the activity, so System.exit right after it ends the whole
                // process.
                System.exit(0);
            });
        }
    }
}
