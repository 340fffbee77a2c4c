/*
 * Shows the avatar loading dialog and dismisses it after duration milliseconds; no callback is
 * set, so any callback stored earlier runs on that dismissal.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;

import com.velritec.fgsdk.R;

class ShowAvatarLoadingTask implements Runnable {

	final Activity activity;

	final String message;

	final int duration;

	final FGCustomDialogUtils utils;

	ShowAvatarLoadingTask(FGCustomDialogUtils utils, Activity activity, String message, int duration) {
		this.utils = utils;
		this.activity = activity;
		this.message = message;
		this.duration = duration;
	}

	@Override
	public void run() {
		LoadingDialogs.showLoadingWithIcon(activity, R.drawable.fg_avatar, message);
		LoadingDialogs.scheduleDismiss(duration);
	}

}
