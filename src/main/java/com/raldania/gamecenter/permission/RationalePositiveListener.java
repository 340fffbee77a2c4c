/*
 * Handles the rationale dialog's positive button by handing control to a registered
 * SettingsListener, or else opening the app's system settings page.
 */
package com.raldania.gamecenter.permission;

import android.content.DialogInterface;

class RationalePositiveListener implements DialogInterface.OnClickListener {
    final RationaleRunnable runnable;

    RationalePositiveListener(RationaleRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog stays open here, and retry or dismissDialog closes it.
        if (runnable.manager.settingsListener != null) {
            runnable.manager.settingsListener.onGoToSettings();
        } else {
            runnable.manager.openAppSettings();
        }
    }
}
