/*
 * Callback for presses held over 1000 ms, invoked from FloatTouchListener.
 */
package com.velritec.fgsdk.module.floatmenu;

import android.view.View;

public interface LongClickCallback {
    void onLongTap(View view);
}
