/*
 * Handles SDK account switching: a successful switch calls the FGSDKApi logout, returns to the
 * login page and checks the new user's token, while failure and cancel only show a short toast.
 */
package com.raldania.sssj.quick.youxun;

import android.widget.Toast;

import com.velritec.fgsdk.api.FGSDKApi;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.SwitchAccountNotifier;

class SwitchAccountCallback implements SwitchAccountNotifier {
    final MainActivity activity;

    SwitchAccountCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        // Null user info leaves the current session untouched.
        if (userInfo != null) {
            FGSDKApi.quickLogOut();
            this.activity.switchLoginPage();
            this.activity.quickSdkCheckToken(userInfo);
        }
    }

    @Override
    public void onFailed(String message, String trace) {
        Toast.makeText(this.activity, "切换账号失败:" + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        Toast.makeText(this.activity, "取消切换账号", Toast.LENGTH_SHORT).show();
    }
}
