/*
 * Response handler for the login-code request. Only a non-null response whose parsed record has
 * the SUCCESS code moves on: it opens a VerifyCodeDialog for the same phone and listener and
 * dismisses the phone dialog. A null response, an unparsed record or any other code each show the
 * same send-failed message and leave the phone dialog open for another try.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;

import com.velritec.fgsdk.comm.RequestCode;
import com.velritec.fgsdk.module.http.ResponseCallback;
import com.velritec.fgsdk.module.user.bean.RetRecord;
import com.velritec.fgsdk.utils.MessageUtils;
import com.velritec.fgsdk.utils.RetRecordParser;

import org.json.JSONObject;

class SendCodeCallback implements ResponseCallback {

    final PhoneLoginDialog phoneDialog;
    final Activity activity;
    final String phone;

    SendCodeCallback(PhoneLoginDialog phoneDialog, Activity activity, String phone) {
        this.phoneDialog = phoneDialog;
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null) {
            RetRecord record = RetRecordParser.parseRecord(response);
            if (record != null) {
                if (record.getErrno() == RequestCode.SUCCESS) {
                    VerifyCodeDialog codeDialog = new VerifyCodeDialog(activity, phoneDialog.getListener());
                    // The phone is set before show so that the code dialog has it from the start.
                    codeDialog.setPhone(phone);
                    // The dismiss goes through the dialog's self-reference, which createDialog
                    // sets.
                    phoneDialog.phoneDialog.dismiss();
                    codeDialog.show();
                } else {
                    MessageUtils.showMessage(activity, "验证码发送失败，请稍后再试");
                }
            } else {
                MessageUtils.showMessage(activity, "验证码发送失败，请稍后再试");
            }
        } else {
            MessageUtils.showMessage(activity, "验证码发送失败，请稍后再试");
        }
    }

}
