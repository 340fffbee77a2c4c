/*
 * Builds and shows the plain spinning loading dialog; with no close button and no timed dismissal,
 * it stays until something dismisses LoadingDialogs.current.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;

class ShowLoadingTask implements Runnable {

	final Activity activity;

	final String message;

	final FGCustomDialogUtils utils;

	ShowLoadingTask(FGCustomDialogUtils utils, Activity activity, String message) {
		this.utils = utils;
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		LoadingDialogs.createLoading(activity, message).show();
	}

}
