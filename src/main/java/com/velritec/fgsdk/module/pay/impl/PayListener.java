/*
 * Callback for a payment: the server record, or a cancellation.
 */
package com.velritec.fgsdk.module.pay.impl;

import com.velritec.fgsdk.module.user.bean.RetRecord;

/**
 * 支付结果回调
 */
public interface PayListener {
    void onPay(RetRecord retRecord);

    void onCancel();
}
