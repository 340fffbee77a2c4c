// Stand-in for the QuickSDK channel SDK (not served): init, exit and the lifecycle calls.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

public class Sdk {
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        QuickSDK sdk = QuickSDK.getInstance();
        if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
            QuickSDK.post(() -> sdk.getInitNotifier().onFailed("产品参数为空", ""));
        } else {
            QuickSDK.post(() -> sdk.getInitNotifier().onSuccess());
        }
    }

    public void exit(Activity activity) {
        QuickSDK.post(() -> QuickSDK.getInstance().getExitNotifier().onSuccess());
    }

    /**
     * These lifecycle calls do nothing here, while QuickSDK passes them on to the channel's SDK.
     */
    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
