/*
 * Receives the FG order lookup started by MainActivity.pay. Only a record with errno SUCCESS
 * passes its data to quickPay, which starts Quick payment. A failure or a cancel does nothing.
 */
package com.raldania.sssj.quick.youxun;

import com.velritec.fgsdk.comm.RequestCode;
import com.velritec.fgsdk.module.pay.impl.PayListener;
import com.velritec.fgsdk.module.user.bean.RetRecord;

class PayResultListener implements PayListener {
    final MainActivity activity;

    PayResultListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onPay(RetRecord record) {
        if (record != null && record.getErrno() == RequestCode.SUCCESS) {
            activity.quickPay(record.getData());
        }
    }

    @Override
    public void onCancel() {

    }
}
