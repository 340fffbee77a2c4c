/*
 * Handler for the close icon. Dismissing the LoginDialog also fires the dismiss listener set by
 * FloatClickHandler, which shows the floating button again.
 */
package com.velritec.fgsdk.module.floatmenu;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final LoginDialog owner;

    CloseClickListener(LoginDialog loginDialog) {
        owner = loginDialog;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
