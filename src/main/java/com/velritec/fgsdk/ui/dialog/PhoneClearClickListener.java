/*
 * Clear button handler for the phone field: empties the number and hides the clear icon.
 */
package com.velritec.fgsdk.ui.dialog;

import android.view.View;

class PhoneClearClickListener implements View.OnClickListener {

    final PhoneLoginDialog phoneDialog;

    PhoneClearClickListener(PhoneLoginDialog phoneDialog) {
        this.phoneDialog = phoneDialog;
    }

    @Override
    public void onClick(View v) {
        phoneDialog.phoneEdit.setText("");
        // INVISIBLE keeps the icon's layout space, so the row does not shift.
        phoneDialog.clearImage.setVisibility(View.INVISIBLE);
    }

}
