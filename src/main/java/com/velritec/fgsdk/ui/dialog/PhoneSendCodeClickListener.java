/*
 * Send-code handler: it trims the entered number and, if PhoneUtils accepts it, requests a login
 * code through the dialog. Otherwise a message asks for a correctly formatted phone number and
 * nothing is sent.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.velritec.fgsdk.utils.MessageUtils;
import com.velritec.fgsdk.utils.PhoneUtils;

class PhoneSendCodeClickListener implements View.OnClickListener {

    final PhoneLoginDialog phoneDialog;
    final Activity activity;

    PhoneSendCodeClickListener(PhoneLoginDialog phoneDialog, Activity activity) {
        this.phoneDialog = phoneDialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Leading and trailing spaces are removed before validation and before sending.
        String phone = phoneDialog.phoneEdit.getText().toString().trim();
        if (PhoneUtils.isValidPhone(phone)) {
            phoneDialog.requestLoginCode(activity, phone);
        } else {
            MessageUtils.showMessage(activity, "请输入正确格式的手机号");
        }
    }

}
