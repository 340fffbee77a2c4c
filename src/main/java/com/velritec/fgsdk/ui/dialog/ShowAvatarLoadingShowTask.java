/*
 * Shows the avatar loading dialog with no timed dismissal and stores callback; only
 * LoadingDismissHandler runs that callback, so closing this dialog otherwise does not invoke it.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;

import com.velritec.fgsdk.R;
import com.velritec.fgsdk.module.Dismissable;

class ShowAvatarLoadingShowTask implements Runnable {

	final Activity activity;
	final String message;

	final Dismissable callback;

	final FGCustomDialogUtils utils;

	ShowAvatarLoadingShowTask(FGCustomDialogUtils utils, Activity activity, String message, Dismissable callback) {
		this.utils = utils;
		this.activity = activity;
		this.message = message;
		this.callback = callback;
	}

	@Override
	public void run() {
		// showLoadingWithIcon only builds, hence the show here.
		LoadingDialogs.showLoadingWithIcon(activity, R.drawable.fg_avatar, message).show();
		LoadingDialogs.setDismissCallback(callback);
	}
}
