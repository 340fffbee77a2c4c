/*
 * Handles the exit button of the init-failure dialog. It closes the dialog, lets Quick SDK run its
 * exit, finishes the activity held by the notifier, and then ends the process.
 */
package com.raldania.jzjy.quick;

import android.view.View;

import com.velritec.fgsdk.api.FGSDKApi;
import com.quicksdk.Sdk;

class ExitGameClickListener implements View.OnClickListener {
    final SdkInitNotifier initNotifier;

    ExitGameClickListener(SdkInitNotifier initNotifier) {
        this.initNotifier = initNotifier;
    }

    @Override
    public void onClick(View view) {
        FGSDKApi.dialogDismiss();
        Sdk.getInstance().exit(initNotifier.mainActivity);
        initNotifier.mainActivity.finish();
        System.exit(0);
    }
}
