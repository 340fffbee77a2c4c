/*
 * Receives Quick SDK init results for the activity. Success marks init as done and starts Quick
 * login. Failure shows a retry/exit dialog, and both of its listeners reach the activity through
 * this notifier.
 */
package com.raldania.jzjy.quick;

import com.velritec.fgsdk.api.FGSDKApi;
import com.quicksdk.notifier.InitNotifier;

class SdkInitNotifier implements InitNotifier {

    final MainActivity mainActivity;

    SdkInitNotifier(MainActivity mainActivity) {
        this.mainActivity = mainActivity;

    }

    @Override
    public void onSuccess() {
        mainActivity.initSdkSuccess = true;
        mainActivity.quickSdkLogin();

    }

    @Override
    public void onFailed(String message, String trace) {
        FGSDKApi.showTwoButtonDialog("初始化失败：" + message, "重试", "退出游戏", new RetryInitClickListener(this), new ExitGameClickListener(this));
    }
}
