/*
 * Closes the pay dialog from its close icon, then tells the current PayListener, if one is set,
 * that payment was cancelled.
 */
package com.velritec.fgsdk.module.pay;

import android.app.Dialog;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final Dialog dialog;

    CancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        if (PayDialog.listener != null) {
            PayDialog.listener.onCancel();
        }
    }
}
