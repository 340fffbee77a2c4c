package com.velritec.fgsdk.module.dialog;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the looper of the thread that built the TimerDialog.
 */
class DismissHandler extends Handler {

	final TimerDialog dialog;

	DismissHandler(TimerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// message 0 closes the dialog if it is still showing
		case 0:
			// Showing is checked on the owning dialog, but dismiss goes to the dialog set by
			// setDialog; if that was never set, this throws a NullPointerException.
			if (this.dialog.isShowing()) {
				this.dialog.dialog.dismiss();
			}
		}
	}
}
