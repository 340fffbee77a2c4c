/*
 * Handles Quick's exit result. Success finishes MainActivity and ends the process. Failure shows a
 * short toast with Quick's message and keeps the game running.
 */
package com.raldania.sssj.quick.youxun;

import android.widget.Toast;

import com.quicksdk.notifier.ExitNotifier;

class SdkExitNotifier implements ExitNotifier {


    final MainActivity activity;

    SdkExitNotifier(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onSuccess() {
        activity.finish();
        System.exit(0);
    }

    @Override
    public void onFailed(String message, String trace) {
        Toast.makeText(activity, "退出失败：" + message, Toast.LENGTH_SHORT).show();
    }
}
