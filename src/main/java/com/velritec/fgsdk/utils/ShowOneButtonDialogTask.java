/*
 * Replaces the helper's current dialog with a single-button dialog, run on the UI thread.
 */
package com.velritec.fgsdk.utils;

import android.view.View;

class ShowOneButtonDialogTask implements Runnable {
    final DialogHelper helper;
    final String title;
    final String message;
    final View.OnClickListener listener;

    ShowOneButtonDialogTask(DialogHelper helper, String title, String message, View.OnClickListener listener) {
        this.helper = helper;
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The previous dialog is dismissed first so it is not left showing beneath the new one.
        if (this.helper.dialog != null) {
            this.helper.dialog.dismiss();
            this.helper.dialog = null;
        }
        // dialogBuilder must already be set by CreateDialogTask, which the DialogHelper
        // constructor queues first. title goes to setMessage, and message goes with the listener
        // to setSingle.
        this.helper.dialog = this.helper.dialogBuilder.setMessage(this.title)
                .setSingle(this.message, this.listener).buildSingle();
        this.helper.dialog.show();
    }
}
