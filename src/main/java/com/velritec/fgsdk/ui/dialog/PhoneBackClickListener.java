/*
 * Back handler for the phone login dialog: it hides the keyboard and the dialog, then opens a
 * fresh LoginDialog.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;
import android.view.View;

class PhoneBackClickListener implements View.OnClickListener {

    final PhoneLoginDialog phoneDialog;
    final Activity activity;

    PhoneBackClickListener(PhoneLoginDialog phoneDialog, Activity activity) {
        this.phoneDialog = phoneDialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        phoneDialog.inputMethodManager.hideSoftInputFromWindow(phoneDialog.phoneEdit.getWindowToken(), 0);
        phoneDialog.phoneDialog.hide();
        // The same user listener is carried over, so a login started from the new dialog reports
        // to the original caller.
        new LoginDialog(activity, phoneDialog.getListener()).show();
    }

}
