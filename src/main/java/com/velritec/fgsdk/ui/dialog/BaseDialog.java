/*
 * Base for the SDK's login dialogs, holding the activity, the caller's UserListener and a lazily
 * built android Dialog. Construction, show, hide and dismiss are each handed to the activity's UI
 * thread as small Runnables, so calls made from one thread run there in order.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import com.velritec.fgsdk.module.user.impl.UserListener;

import java.util.LinkedList;

public abstract class BaseDialog {

	Activity activity;

	Dialog dialog;

	boolean shown = false;

	boolean created = false;

	boolean ready = false;

	LinkedList pending = new LinkedList();

	UserListener listener;

	private Handler handler;

	public BaseDialog(Activity activity, UserListener listener) {
		this.activity = activity;
		this.listener = listener;
		this.activity.runOnUiThread(new DialogInitRunnable(this));
	}

	void ensureHandler() {
		if (handler == null) {
			handler = new DialogHandler(this);
		}
	}

	protected abstract Dialog createDialog(Activity activity);

	public abstract void onShow(Activity activity);

	public UserListener getListener() {
		return listener;
	}

	public void show() {
		activity.runOnUiThread(new ShowDialogRunnable(this));
	}

	public void hide() {
		activity.runOnUiThread(new HideDialogRunnable(this));
	}

	public void dismiss() {
		if (dialog != null) {
			// Checked on the caller's thread, so a dismiss before the init runnable has set dialog
			// does nothing.
			activity.runOnUiThread(new DismissDialogRunnable(this));
		}
	}

	Dialog getDialog() {
		return dialog;
	}
}
