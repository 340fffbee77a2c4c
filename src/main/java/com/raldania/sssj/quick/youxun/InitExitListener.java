/*
 * Exit button of the initialization-failure dialog: it closes the dialog, runs the SDK exit for
 * the activity, then finishes the activity and ends the process.
 */
package com.raldania.sssj.quick.youxun;

import android.view.View;

import com.velritec.fgsdk.api.FGSDKApi;
import com.quicksdk.Sdk;

class InitExitListener implements View.OnClickListener {
    final InitCallback callback;

    InitExitListener(InitCallback initCallback) {
        this.callback = initCallback;
    }

    @Override
    public void onClick(View view) {
        FGSDKApi.dialogDismiss();
        Sdk.getInstance().exit(this.callback.activity);
        this.callback.activity.finish();
        System.exit(0);
    }
}
