/*
 * Bridges HttpRequest responses to an OrderResultCallback, handing the reply over unchanged, so
 * PayOrderManager can pass a lambda.
 */
package com.velritec.fgsdk.module.pay;

import com.velritec.fgsdk.module.http.ResponseCallback;

import org.json.JSONObject;

final class OrderCallbackAdapter implements ResponseCallback {
    final OrderResultCallback callback;

    OrderCallbackAdapter(OrderResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject resp) {
        callback.onResult(resp);
    }

}
