/*
 * Shows a loading dialog with the avatar icon, schedules its dismissal after duration milliseconds
 * and stores callback for LoadingDismissHandler to run then.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;

import com.velritec.fgsdk.R;
import com.velritec.fgsdk.module.Dismissable;

class ShowAvatarLoadingCallbackTask implements Runnable {
	final Activity activity;

	final String message;

	final int duration;

	final FGCustomDialogUtils utils;

	final Dismissable callback;

	ShowAvatarLoadingCallbackTask(FGCustomDialogUtils utils, Activity activity, String message, int duration,
			Dismissable callback) {
		this.utils = utils;
		this.activity = activity;
		this.message = message;
		this.duration = duration;
		this.callback = callback;
	}

	@Override
	public void run() {
		LoadingDialogs.showLoadingWithIcon(activity, R.drawable.fg_avatar, message);
		LoadingDialogs.scheduleDismiss(duration);
		// Stored after the message is posted; the handler reads it only when the delayed message
		// arrives.
		LoadingDialogs.setDismissCallback(callback);
	}

}
