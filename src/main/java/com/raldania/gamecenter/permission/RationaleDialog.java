package com.raldania.gamecenter.permission;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

public class RationaleDialog extends Dialog {
    private final int dismissMessage = 0;
    private final int idleMessage = 1;
    private Handler handler;

    public RationaleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        handler = new DismissHandler(this);
    }

    static RationaleDialog instance;

    // A dismissed dialog is no longer the current one, so it and its activity can be freed.
    @Override
    public void dismiss() {
        super.dismiss();
        if (instance == this) {
            instance = null;
        }
    }
}
