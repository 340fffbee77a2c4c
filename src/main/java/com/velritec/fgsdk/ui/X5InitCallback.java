/*
 * Pre-init callback for the Tencent X5 web view library. When view init finishes it logs whether
 * the X5 core is in use; core init completion needs no action.
 */
package com.velritec.fgsdk.ui;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk.PreInitCallback;

class X5InitCallback implements PreInitCallback {

    final FGApplication application;

    X5InitCallback(FGApplication app) {
        this.application = app;
    }

    @Override
    public void onViewInitFinished(boolean isX5) {
        Log.d("tencent X5", " onViewInitFinished is " + isX5);
    }

    @Override
    public void onCoreInitFinished() {

    }
}
