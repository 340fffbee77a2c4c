/*
 * UI-thread step of DialogHandler's code 0: clears the shown flag and dismisses the dialog.
 */
package com.velritec.fgsdk.ui.dialog;

class HandlerDismissRunnable implements Runnable {

	final DialogHandler handler;

	HandlerDismissRunnable(DialogHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.dialog.shown = false;
		handler.dialog.dialog.dismiss();
	}
}
