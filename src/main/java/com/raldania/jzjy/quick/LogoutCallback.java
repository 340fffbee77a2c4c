/*
 * Receives the QuickSDK logout result. On success MainActivity goes back to its login page and
 * then starts a fresh QuickSDK login. A failed logout is ignored.
 */
package com.raldania.jzjy.quick;

import com.quicksdk.notifier.LogoutNotifier;

class LogoutCallback implements LogoutNotifier {

    final MainActivity mainActivity;

    LogoutCallback(MainActivity activity) {
        mainActivity = activity;
    }

    /**
     * 登出成功回调
     */
    @Override
    public void onSuccess() {
        //回到登录页并重新登录
        mainActivity.switchLoginPage();
        mainActivity.quickSdkLogin();
    }

    /**
     * 登出失败回调
     */
    @Override
    public void onFailed(String code, String msg) {

    }
}
