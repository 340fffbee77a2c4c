/*
 * Retry button of the initialization-failure dialog: it closes the dialog and asks the activity to
 * initialize the SDK again.
 */
package com.raldania.sssj.quick.youxun;

import android.view.View;

import com.velritec.fgsdk.api.FGSDKApi;

class InitRetryListener implements View.OnClickListener {
    final InitCallback callback;

    InitRetryListener(InitCallback initCallback) {
        this.callback = initCallback;
    }

    @Override
    public void onClick(View view) {
        FGSDKApi.dialogDismiss();
        this.callback.activity.initQuickSdk();
    }
}
