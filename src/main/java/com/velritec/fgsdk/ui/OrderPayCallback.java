/*
 * Payment callback for an order fetched after a role lookup. A non-null pay result is signed and
 * then checked through the activity, which it reaches via the order callback. Null results and
 * failures do nothing.
 */
package com.velritec.fgsdk.ui;

import com.velritec.fgsdk.module.pay.bean.PayBean;
import com.velritec.fgsdk.module.pay.impl.IPay;

import org.json.JSONObject;

class OrderPayCallback implements IPay {

    final GameRoleOrderCallback orderCallback;

    OrderPayCallback(GameRoleOrderCallback orderCallback) {
        this.orderCallback = orderCallback;
    }

    @Override
    public void success(PayBean payBean) {
        if (payBean != null) {
            JSONObject sdkParams = new JSONObject();
            JSONObject sdkBackParams = new JSONObject();
            // Both calls share the two new objects, in this order, so what the sign step writes is
            // what the check step receives.
            orderCallback.activity.channelOrderSign(sdkParams, sdkBackParams, payBean);
            orderCallback.activity.channelOrderSignCheck(sdkParams, sdkBackParams, payBean);
        }
    }

    @Override
    public void failed(String msg) {

    }
}
