/*
 * Short-tap callback that FloatTouchListener invokes on a quick release.
 */
package com.velritec.fgsdk.module.floatmenu;

import android.view.View;

public interface ClickCallback {
    void onTap(View view);
}
