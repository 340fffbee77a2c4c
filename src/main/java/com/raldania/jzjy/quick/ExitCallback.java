/*
 * Receives the QuickSDK exit result. On success it finishes MainActivity and ends the process; on
 * failure it shows a short toast with the code, and the game keeps running.
 */
package com.raldania.jzjy.quick;

import android.widget.Toast;

import com.quicksdk.notifier.ExitNotifier;

class ExitCallback implements ExitNotifier {

    final MainActivity mainActivity;

    ExitCallback(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onSuccess() {
        mainActivity.finish();
        System.exit(0);
    }

    @Override
    public void onFailed(String code, String msg) {
        Toast.makeText(mainActivity, "退出失败：" + code, Toast.LENGTH_SHORT).show();
    }
}
