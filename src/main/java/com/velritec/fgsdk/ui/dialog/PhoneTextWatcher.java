/*
 * Tied to one PhoneLoginDialog and reads its clearImage field directly. Of the three TextWatcher
 * callbacks, only afterTextChanged does anything.
 */
package com.velritec.fgsdk.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear icon only while the phone field holds text.
 */
class PhoneTextWatcher implements TextWatcher {

    final PhoneLoginDialog phoneDialog;

    PhoneTextWatcher(PhoneLoginDialog phoneDialog) {
        this.phoneDialog = phoneDialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE rather than GONE keeps the icon's space, so the field's layout does not shift
        // as text comes and goes.
        phoneDialog.clearImage.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
