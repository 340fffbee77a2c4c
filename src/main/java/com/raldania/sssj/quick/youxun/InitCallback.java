/*
 * Handles the result of SDK initialization: success marks the activity as initialized and starts
 * login, while failure offers a retry or exit choice.
 */
package com.raldania.sssj.quick.youxun;

import com.velritec.fgsdk.api.FGSDKApi;
import com.quicksdk.notifier.InitNotifier;

class InitCallback implements InitNotifier {
    final MainActivity activity;

    InitCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // The flag is set before login starts, so the activity treats the SDK as ready.
        this.activity.initSdkSuccess = true;
        this.activity.quickSdkLogin();
    }

    @Override
    public void onFailed(String message, String trace) {
        FGSDKApi.showTwoButtonDialog("初始化失败：" + message, "重试", "退出游戏", new InitRetryListener(this), new InitExitListener(this));
    }
}
