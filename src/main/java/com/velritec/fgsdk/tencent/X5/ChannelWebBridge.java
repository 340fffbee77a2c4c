/*
 * Exposes methods to page JavaScript, forwarding each call to the hosting ChannelMainActivity and
 * always returning an empty string to the script.
 */
package com.velritec.fgsdk.tencent.X5;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.velritec.fgsdk.ui.ChannelMainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelWebBridge {
    private ChannelMainActivity channelActivity;

    /**
     * The context is cast to ChannelMainActivity, so building this bridge from any other context
     * throws ClassCastException.
     */
    public ChannelWebBridge(Context context) {
        this.channelActivity = (ChannelMainActivity) context;
    }

    @JavascriptInterface
    public String showLogin(String args) {
        channelActivity.showLogin(args);
        return "";
    }

    @JavascriptInterface
    public String pay(String args) {
        channelActivity.pay(args);
        return "";
    }

    @JavascriptInterface
    public String uploadUserInfo(String args) {
        try {
            // Malformed JSON is only printed, and the activity is not called in that case.
            channelActivity.uploadUserInfo(new JSONObject(args));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public String upgradeRoleInfo(String args) {
        // Role upgrades take the same path as uploadUserInfo, including the empty return.
        return uploadUserInfo(args);
    }
}
