/*
 * Opens the payment page when the pay button is pressed. The button is disabled only while
 * onPayClicked runs, because startActivity returns without waiting.
 */
package com.velritec.fgsdk.module.pay;

import android.view.View;
import android.widget.Button;

final class PayClickListener implements View.OnClickListener {
    final Button payButton;

    PayClickListener(Button payButton) {
        this.payButton = payButton;
    }

    public void onClick(View v) {
        payButton.setEnabled(false);
        PayDialog.onPayClicked();
        payButton.setEnabled(true);
    }
}
