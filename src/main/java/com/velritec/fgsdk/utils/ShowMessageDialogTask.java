/*
 * Builds and shows a message dialog for the given text on the thread that runs it; MessageUtils
 * posts it to the activity's UI thread.
 */
package com.velritec.fgsdk.utils;

import android.app.Activity;

import com.velritec.fgsdk.module.dialog.MessageDialogBuilder;

final class ShowMessageDialogTask implements Runnable {
    final Activity activity;
    final String message;

    ShowMessageDialogTask(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        new MessageDialogBuilder(activity).setMessage(message).showDelayed(2000).create().show();
    }
}
