/*
 * Handles the retry button of the init-failure dialog. It dismisses the dialog and starts Quick
 * SDK initialization again through the activity held by the notifier.
 */
package com.raldania.jzjy.quick;

import android.view.View;

import com.velritec.fgsdk.api.FGSDKApi;

class RetryInitClickListener implements View.OnClickListener {

    final SdkInitNotifier initNotifier;

    RetryInitClickListener(SdkInitNotifier initNotifier) {
        this.initNotifier = initNotifier;
    }

    @Override
    public void onClick(View view) {
        FGSDKApi.dialogDismiss();
        initNotifier.mainActivity.initQuickSdk();
    }
}
