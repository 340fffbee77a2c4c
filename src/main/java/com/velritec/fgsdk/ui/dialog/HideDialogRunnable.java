/*
 * Hides without dismissing, so the same Dialog can be shown again; skipped while not yet built.
 */
package com.velritec.fgsdk.ui.dialog;

class HideDialogRunnable implements Runnable {
	final BaseDialog dialog;

	HideDialogRunnable(BaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		if (dialog.dialog != null) {
			dialog.shown = false;
			dialog.dialog.hide();
		}
	}
}
