/*
 * Receives X5 initialization progress from MainApplication and only logs it: whether the X5 kernel
 * was loaded when view init finishes, and when core init finishes.
 */
package com.raldania.jzjy.quick;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

class X5InitCallback implements QbSdk.PreInitCallback {

    final MainApplication application;

    X5InitCallback(MainApplication application) {
        this.application = application;
    }

    @Override
    public void onViewInitFinished(boolean isX5) {
        //x5内核初始化完成的回调，为true表示x5内核加载成功
        Log.d("onViewInitFinished", " onViewInitFinished is " + isX5);
    }

    @Override
    public void onCoreInitFinished() {
        Log.d("onCoreInitFinished", "finish");
    }
}
