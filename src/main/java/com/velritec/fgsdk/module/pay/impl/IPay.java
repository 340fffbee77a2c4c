/*
 * Callback for placing an order: the order, or a failure message.
 */
package com.velritec.fgsdk.module.pay.impl;

import com.velritec.fgsdk.module.pay.bean.PayBean;

/**
 * 下单结果回调
 */
public interface IPay {
    void success(PayBean payBean);

    void failed(String msg);
}
