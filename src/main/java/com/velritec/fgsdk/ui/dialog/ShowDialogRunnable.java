/*
 * Shows the Dialog and sets shown on the UI thread; a no-op until the Dialog is built.
 */
package com.velritec.fgsdk.ui.dialog;

class ShowDialogRunnable implements Runnable {
	final BaseDialog dialog;

	ShowDialogRunnable(BaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		if (dialog.dialog != null) {
			dialog.shown = true;
			dialog.dialog.show();
		}
	}
}
