package com.velritec.fgsdk.ui.dialog;

/**
 * Builds the Dialog the first time a class is seen; later instances reuse the registered Dialog
 * and only have onShow called.
 */
class DialogInitRunnable implements Runnable {

	final BaseDialog dialog;

	DialogInitRunnable(BaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// Reuse the dialog already built for this class, otherwise build and register it
		if (DialogRegistry.find(dialog.getClass().getName()) != null) {
			// A reused Dialog keeps the listeners created for the first instance, so that instance
			// takes the new caller's listener.
			dialog.dialog = DialogRegistry.find(dialog.getClass().getName()).getDialog();
			DialogRegistry.find(dialog.getClass().getName()).listener = dialog.getListener();
			dialog.onShow(dialog.activity);
			dialog.created = false;
		} else {
			dialog.dialog = dialog.createDialog(dialog.activity);
			DialogRegistry.register(dialog.getClass().getName(), dialog);
			dialog.created = true;
		}
		dialog.ready = true;
		dialog.ensureHandler();
	}

}
