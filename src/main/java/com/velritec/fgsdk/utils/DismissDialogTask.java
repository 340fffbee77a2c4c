/*
 * Dismisses the helper's current dialog on the UI thread, doing nothing if none exists; the field
 * itself stays set.
 */
package com.velritec.fgsdk.utils;

class DismissDialogTask implements Runnable {
    final DialogHelper helper;

    DismissDialogTask(DialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        if (helper.dialog != null) {
            helper.dialog.dismiss();
        }
    }
}
