/*
 * Dismisses the shared pay dialog; PayDialog.dismissDialog posts it to the UI thread.
 */
package com.velritec.fgsdk.module.pay;

final class DismissDialogTask implements Runnable {
    public void run() {
        PayDialog.dialog.dismiss();
    }
}
