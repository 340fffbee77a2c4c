/*
 * Message code 0 marks the owning BaseDialog not shown and dismisses its Dialog on the UI thread;
 * every other code is ignored.
 */
package com.velritec.fgsdk.ui.dialog;

import android.os.Handler;
import android.os.Message;

class DialogHandler extends Handler {
	final BaseDialog dialog;

	DialogHandler(BaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			dialog.activity.runOnUiThread(new HandlerDismissRunnable(this));
			break;
		default:
			break;
		}
	}
}
