/*
 * Builds and shows the rationale dialog when PermissionManager posts it to the UI thread, carrying
 * the texts chosen there. Its button listeners keep this runnable to reach the manager, so they
 * see the manager's listeners and callback as they are at click time.
 */
package com.raldania.gamecenter.permission;

class RationaleRunnable implements Runnable {
    final PermissionManager manager;
    final String message;
    final String positiveText;
    final String negativeText;

    RationaleRunnable(PermissionManager manager, String message, String positiveText,
                      String negativeText) {
        this.manager = manager;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    @Override
    public void run() {
        RationaleDialogBuilder builder =
                new RationaleDialogBuilder(manager.activity, R.layout.dialog_permission_rationale_layout);
        // Only the default dialog is cancelable, and storing the dialog on the manager lets retry
        // and dismissDialog close it.
        manager.rationaleDialog = builder.setMessage(message)
                .setCancelable(manager.useDefaultDialog)
                .setPositiveButton(positiveText, manager.config.positiveBackground,
                        new RationalePositiveListener(this))
                .setNegativeButton(negativeText, manager.config.negativeBackground,
                        new RationaleNegativeListener(this))
                .setOnKeyListener(manager.keyListener)
                .create();
        manager.rationaleDialog.show();
    }
}
