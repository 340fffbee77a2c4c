/*
 * Handler for FloatingButton's delayed messages. Whatever the what value, it shrinks and docks the
 * button at arg1, arg2 through moveTo unless positionLocked is set.
 */
package com.velritec.fgsdk.module.floatmenu;

import android.os.Handler;
import android.os.Message;

class FloatHandler extends Handler {
    final FloatingButton floatButton;

    FloatHandler(FloatingButton button) {
        floatButton = button;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!floatButton.positionLocked) {
            floatButton.moveTo(msg.arg1, msg.arg2);
        }
    }
}
