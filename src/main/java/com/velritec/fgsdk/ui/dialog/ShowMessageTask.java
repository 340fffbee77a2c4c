/*
 * Shows a message in the plain loading dialog with its spinning animation and dismisses it after
 * duration milliseconds via scheduleDismiss, running any stored callback.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;

class ShowMessageTask implements Runnable {
	final Activity activity;

	final String message;

	final int duration;

	final FGCustomDialogUtils utils;

	ShowMessageTask(FGCustomDialogUtils utils, Activity activity, String message, int duration) {
		this.utils = utils;
		this.activity = activity;
		this.message = message;
		this.duration = duration;
	}

	@Override
	public void run() {
		LoadingDialogs.showLoading(activity, message);
		LoadingDialogs.scheduleDismiss(duration);
	}
}
