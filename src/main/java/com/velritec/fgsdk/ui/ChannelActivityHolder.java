package com.velritec.fgsdk.ui;

import org.json.JSONObject;

/**
 * Handed to the channel's login; the channel calls back with its login params once it succeeded.
 */
public interface ChannelActivityHolder {

    void onLoginSuccess(JSONObject params, JSONObject extraParams);
}
