/*
 * Handles a QuickSDK account switch. With a new user it logs out of FGSDK, returns MainActivity to
 * its login page and runs the server token check for that user, which leads on to the FGSDK login.
 * A failure or cancel only shows a short toast.
 */
package com.raldania.jzjy.quick;

import android.widget.Toast;

import com.velritec.fgsdk.api.FGSDKApi;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.SwitchAccountNotifier;

class SwitchAccountCallback implements SwitchAccountNotifier {
    final MainActivity mainActivity;

    SwitchAccountCallback(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        if (userInfo != null) {
            // Logging out comes first, so the old FGSDK session ends before the new user is
            // verified.
            FGSDKApi.quickLogOut();
            //回到登录页，并用新账号的userInfo发起验证
            mainActivity.switchLoginPage();
            mainActivity.quickSdkCheckToken(userInfo);
        }
    }

    @Override
    public void onFailed(String code, String msg) {
        Toast.makeText(mainActivity, "切换账号失败:" + code, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        Toast.makeText(mainActivity, "取消切换账号", Toast.LENGTH_SHORT).show();
    }
}
