/*
 * Receives the open-service result: the reply's data object or null from OpenPrepCallback, or the
 * dialog's data through dismissAndNotify.
 */
package com.velritec.fgsdk.module.openservice;

import org.json.JSONObject;

/**
 * 开服通知回调
 */
public interface OpenServiceCallback {

    void onResult(JSONObject jsonObject);

}
