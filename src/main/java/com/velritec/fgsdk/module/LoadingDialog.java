/*
 * Themed Dialog subclass that creates its own DialogHandler on construction, so a what-0 message
 * to that handler dismisses dialogRef while this dialog shows.
 */
package com.velritec.fgsdk.module;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

public class LoadingDialog extends Dialog {

    LoadingDialog dialogRef;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        handler = new DialogHandler(this);
    }

    /**
     * Matches the what value 0 that DialogHandler acts on.
     */
    private final int dismissMessage = 0;
    private final int noticeMessage = 1;
    private Handler handler;

}
