/*
 * Receives the raw order reply; PayOrderManager passes null when it sends no request.
 */
package com.velritec.fgsdk.module.pay;

import org.json.JSONObject;

interface OrderResultCallback {
    void onResult(JSONObject resp);
}
