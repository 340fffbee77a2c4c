/*
 * Handler bound to a LoadingDialog. On a message whose what is 0, it dismisses the dialog held in
 * dialogRef, but only while the LoadingDialog is showing.
 */
package com.velritec.fgsdk.module;

import android.os.Handler;
import android.os.Message;

class DialogHandler extends Handler {
    final LoadingDialog dialog;

    DialogHandler(LoadingDialog loadingDialog) {
        dialog = loadingDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (dialog.isShowing()) {
                    dialog.dialogRef.dismiss();
                }

                break;
        }
    }
}
