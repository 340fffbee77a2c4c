/*
 * Lets a RationaleDialog be closed by a message: what 0 dismisses the current static dialog if
 * this handler's dialog is showing, and other codes are ignored.
 */
package com.raldania.gamecenter.permission;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {
    final RationaleDialog dialog;

    DismissHandler(RationaleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (dialog.isShowing()) {
                    RationaleDialog.instance.dismiss();
                }
                break;
        }
    }
}
