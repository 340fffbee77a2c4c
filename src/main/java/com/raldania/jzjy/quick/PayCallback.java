/*
 * Receives the FGSDK order result from MainActivity.pay. A successful record's data goes to
 * quickPay, which starts the QuickSDK payment. A failed or null record and a cancel do nothing.
 */
package com.raldania.jzjy.quick;

import com.velritec.fgsdk.comm.RequestCode;
import com.velritec.fgsdk.module.pay.impl.PayListener;
import com.velritec.fgsdk.module.user.bean.RetRecord;

class PayCallback implements PayListener {
    final MainActivity mainActivity;

    PayCallback(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onPay(RetRecord retRecord) {
        if (retRecord != null && retRecord.getErrno() == RequestCode.SUCCESS) {
            mainActivity.quickPay(retRecord.getData());
        }
    }

    @Override
    public void onCancel() {

    }
}
