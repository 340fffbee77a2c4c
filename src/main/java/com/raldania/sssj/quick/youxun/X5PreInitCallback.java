/*
 * Callback for X5 web core start-up that only writes debug logs. It logs the isX5 flag reported
 * when view init finishes, and a line when core init finishes.
 */
package com.raldania.sssj.quick.youxun;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

class X5PreInitCallback implements QbSdk.PreInitCallback  {
	final MainApplication application;

	X5PreInitCallback(MainApplication application) {
		this.application = application;
	}

	@Override
	public void onViewInitFinished(boolean isX5) {
		// x5内核初始化完成的回调
		Log.d("onViewInitFinished", " onViewInitFinished is " + isX5);
	}

	@Override
	public void onCoreInitFinished() {
		Log.d("onCoreInitFinished", "finish");
	}
}
