/*
 * Forwards a tap on the dialog's negative button to the builder's negative listener, passing the
 * current static dialog and 0 as which.
 */
package com.raldania.gamecenter.permission;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final RationaleDialogBuilder builder;

    NegativeClickListener(RationaleDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(RationaleDialog.instance, 0);
    }
}
