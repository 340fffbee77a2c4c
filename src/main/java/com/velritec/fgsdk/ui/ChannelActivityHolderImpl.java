package com.velritec.fgsdk.ui;

import org.json.JSONObject;

/**
 * Checks the channel's login token on the channel activity it was built with.
 */
class ChannelActivityHolderImpl implements ChannelActivityHolder {

    final ChannelMainActivity activity;

    ChannelActivityHolderImpl(ChannelMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(JSONObject params, JSONObject extraParams) {
        activity.channelCheckToken(params, extraParams);
    }

}
