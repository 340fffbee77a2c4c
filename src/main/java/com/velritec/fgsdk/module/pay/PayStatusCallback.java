/*
 * Turns an order query reply into a pay result for the merchant's PayListener, delivered through
 * FGSDKApi.runMThread.
 */
package com.velritec.fgsdk.module.pay;

import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.comm.RequestCode;
import com.velritec.fgsdk.module.http.ResponseCallback;
import com.velritec.fgsdk.module.pay.impl.PayListener;
import com.velritec.fgsdk.module.user.bean.RetRecord;
import com.velritec.fgsdk.utils.RetRecordParser;

import org.json.JSONObject;

final class PayStatusCallback implements ResponseCallback {
    /**
     * Copied from queryOrder's inInner; true while the pay dialog waits for a status.
     */
    final boolean checkStatus;
    final PayListener listener;

    PayStatusCallback(boolean checkStatus, PayListener listener) {
        this.checkStatus = checkStatus;
        this.listener = listener;
    }
    

    @Override
    public void onResponse(JSONObject resp) {
        RetRecord record = RetRecordParser.parseRecord(resp);
        if ((record != null) && (record.getErrno() == RequestCode.SUCCESS)) {
            JSONObject info = record.getData();
            if (!checkStatus) {
                // 查询支付页面为false，这条消息要返回给商户
                FGSDKApi.runMThread.dispatchPay(record, listener);
            } else if (info.optInt("status") == 1) {
                PayDialog.dismissDialog(PayOrderManager.activity);
                FGSDKApi.runMThread.dispatchPay(record, listener);
            } else if (info.optInt("status") == 2) {
                // Status 2 replaces the record with an error carrying code 302. Any other status
                // forwards nothing and leaves the dialog open.
                record = RetRecordParser.buildRecord(RequestCode.ERROR, "支付失败，请稍后再试！", 302, null);
                FGSDKApi.runMThread.dispatchPay(record, listener);
            }
        } else {
            // A failed or unparsable reply is forwarded as is, and that record may be null.
            FGSDKApi.runMThread.dispatchPay(record, listener);
        }
    }
}
