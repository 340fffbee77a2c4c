/*
 * Clears the shown flag and dismisses the Dialog, which BaseDialog.dismiss checked was non-null.
 */
package com.velritec.fgsdk.ui.dialog;

class DismissDialogRunnable implements Runnable {
	final BaseDialog dialog;

	DismissDialogRunnable(BaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.shown = false;
		dialog.dialog.dismiss();
	}
}
