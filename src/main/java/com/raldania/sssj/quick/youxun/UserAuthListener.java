/*
 * Last step of login: receives FG's authentication result for the Quick user. A successful record
 * with a non-empty api_token shows a loading dialog and loads the game page, built by formatting
 * the FG host URL with the token. Any other outcome shows a dialog offering Quick login again or
 * quitting.
 */
package com.raldania.sssj.quick.youxun;

import android.view.View;

import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.comm.RequestCode;
import com.velritec.fgsdk.module.user.bean.RetRecord;
import com.velritec.fgsdk.module.user.impl.UserListener;
import com.velritec.fgsdk.utils.LibSysUtils;

class UserAuthListener implements UserListener {
    final MainActivity activity;

    UserAuthListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeAuth() {
        // 正在验证开始

    }

    @Override
    public void doAuth() {

    }

    @Override
    public void afterAuth(RetRecord retRecord) {
        // 验证结束
        if (retRecord != null && retRecord.getErrno() == RequestCode.SUCCESS && retRecord.getData() != null) {
            // 拿到api_token后进入游戏
            if (!LibSysUtils.isEmpty(retRecord.getData().optString("api_token"))) {
                activity.getDialogUtils().showRunMThreadLoadingMessageDialog(activity, "正在进入游戏...");
                String api_token = retRecord.getData().optString("api_token");
                String host_url = FGSDKApi.getHostUrl();
                activity.webViewLoadUrl(LibSysUtils.FormatString(host_url, api_token));
                // The return skips the failure dialog below. Every other path falls through to
                // that dialog, including a null record, null data or an empty token.
                return;
            }

        }
        // 验证失败
        FGSDKApi.showTwoButtonDialog("登录失败，请重新登录", "重新登录", "退出游戏", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FGSDKApi.dialogDismiss();
                activity.quickSdkLogin();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FGSDKApi.dialogDismiss();
                activity.finish();
                System.exit(0);
            }
        });
    }
}
