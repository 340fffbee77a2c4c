/*
 * Handles the rationale dialog's negative button. It cancels the dialog, then notifies the
 * manager's cancel listener if one is set, or else reports denial and completion.
 */
package com.raldania.gamecenter.permission;

import android.content.DialogInterface;

class RationaleNegativeListener implements DialogInterface.OnClickListener {
    final RationaleRunnable runnable;

    RationaleNegativeListener(RationaleRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // A cancel listener replaces the callback entirely, and with neither set nothing is
        // reported.
        if (runnable.manager.rationaleListener != null) {
            runnable.manager.rationaleListener.onCancel();
        } else {
            if (runnable.manager.callback != null) {
                runnable.manager.callback.onDenied();
                runnable.manager.callback.onComplete();
            }
        }
    }
}
