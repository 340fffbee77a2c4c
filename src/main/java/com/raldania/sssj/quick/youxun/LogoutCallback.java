/*
 * After a successful SDK logout, the activity returns to its login page and immediately starts a
 * new login; a failed logout is ignored.
 */
package com.raldania.sssj.quick.youxun;

import com.quicksdk.notifier.LogoutNotifier;

class LogoutCallback implements LogoutNotifier {
    final MainActivity activity;

    LogoutCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        this.activity.switchLoginPage();
        this.activity.quickSdkLogin();
    }

    @Override
    public void onFailed(String message, String trace) {
    }
}
