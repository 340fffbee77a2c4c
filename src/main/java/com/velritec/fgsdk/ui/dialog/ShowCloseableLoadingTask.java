/*
 * Builds and shows the loading dialog with a close button; it stays until that button or another
 * dismissal of LoadingDialogs.current closes it.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;

class ShowCloseableLoadingTask implements Runnable {

	final Activity activity;

	final FGCustomDialogUtils utils;

	final String message;

	ShowCloseableLoadingTask(FGCustomDialogUtils utils, Activity activity, String message) {
		this.utils = utils;
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		LoadingDialogs.createCloseableLoading(activity, message).show();
	}

}
