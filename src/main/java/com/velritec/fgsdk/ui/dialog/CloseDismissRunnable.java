/*
 * Dismisses LoadingDialogs' current dialog at run time, which may be newer than the tapped one.
 */
package com.velritec.fgsdk.ui.dialog;

class CloseDismissRunnable implements Runnable {

	final CloseClickListener listener;

	CloseDismissRunnable(CloseClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		LoadingDialogs.getCurrent().dismiss();
	}
}
