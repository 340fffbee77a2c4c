/*
 * Response callback for device reports. On a response, it writes the body that was sent, not the
 * returned data, as a JSON string into the preferences store under the reporter's cacheKey.
 */
package com.velritec.fgsdk.module.deviceinfo;

import com.velritec.fgsdk.module.http.ResponseCallback;
import com.velritec.fgsdk.utils.PrefsStore;

import org.json.JSONObject;

class ReportCallback implements ResponseCallback {
    final DeviceInfoReporter owner;
    final PrefsStore prefs;
    final JSONObject deviceJson;

    ReportCallback(DeviceInfoReporter deviceInfoReporter, PrefsStore prefs, JSONObject body) {
        owner = deviceInfoReporter;
        this.prefs = prefs;
        deviceJson = body;
    }

    @Override
    public void onResponse(JSONObject retData) {
        prefs.putString(owner.cacheKey, deviceJson.toString());
    }
}
