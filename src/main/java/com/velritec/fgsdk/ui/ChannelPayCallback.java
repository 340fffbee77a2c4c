/*
 * Payment callback for the channel activity: a non-null successful pay result is signed and then
 * checked through the activity, while a null result or a failure changes nothing.
 */
package com.velritec.fgsdk.ui;

import com.velritec.fgsdk.module.pay.bean.PayBean;
import com.velritec.fgsdk.module.pay.impl.IPay;

import org.json.JSONObject;

class ChannelPayCallback implements IPay {

    final ChannelMainActivity activity;

    ChannelPayCallback(ChannelMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(PayBean payBean) {
        if (payBean != null) {
            JSONObject sdkParams = new JSONObject();
            JSONObject sdkBackParams = new JSONObject();
            // The same two fresh objects go to both calls, in this order, so whatever
            // channelOrderSign writes into them is what channelOrderSignCheck receives.
            activity.channelOrderSign(sdkParams, sdkBackParams, payBean);
            activity.channelOrderSignCheck(sdkParams, sdkBackParams, payBean);
        }
    }

    @Override
    public void failed(String msg) {

    }

}
