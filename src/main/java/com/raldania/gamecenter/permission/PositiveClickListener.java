/*
 * Forwards a tap on the dialog's positive button to the builder's positive listener, passing the
 * current static dialog and 0 as which.
 */
package com.raldania.gamecenter.permission;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final RationaleDialogBuilder builder;

    PositiveClickListener(RationaleDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(RationaleDialog.instance, 0);
    }
}
