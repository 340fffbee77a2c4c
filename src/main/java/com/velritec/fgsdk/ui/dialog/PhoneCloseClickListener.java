/*
 * Close button handler that dismisses the phone login dialog without starting any login.
 */
package com.velritec.fgsdk.ui.dialog;

import android.view.View;

class PhoneCloseClickListener implements View.OnClickListener {

    final PhoneLoginDialog phoneDialog;

    PhoneCloseClickListener(PhoneLoginDialog phoneDialog) {
        this.phoneDialog = phoneDialog;
    }

    @Override
    public void onClick(View v) {
        phoneDialog.dismiss();
    }

}
