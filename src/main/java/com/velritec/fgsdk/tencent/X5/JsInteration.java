/*
 * Bridge object for page JavaScript hosted in FGMainActivity. Each annotated method runs the
 * matching activity method and hands an empty string back to the script.
 */
package com.velritec.fgsdk.tencent.X5;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.velritec.fgsdk.ui.FGMainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class JsInteration {
    private FGMainActivity activity;

    public JsInteration(Context context) {
        // The cast fails with ClassCastException unless the context is an FGMainActivity.
        this.activity = (FGMainActivity) context;

    }

    @JavascriptInterface
    public String showLogin(String args) {
        activity.showLogin(args);
        return "";
    }

    @JavascriptInterface
    public String pay(String args) {
        activity.pay(args);
        return "";
    }

    @JavascriptInterface
    public String uploadUserInfo(String args) {
        try {
            // Bad JSON only prints a stack trace; the activity is not called and the script still
            // gets an empty string.
            JSONObject jsonObject = new JSONObject(args);
            activity.uploadUserInfo(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public String upgradeRoleInfo(String args) {
        try {
            // Role upgrades are reported through the same activity call as uploadUserInfo.
            JSONObject jsonObject = new JSONObject(args);
            activity.uploadUserInfo(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public String anUploadRole(String args) {
        try {
            // Whatever the input, the script receives an empty string; bad JSON only prints a
            // trace.
            JSONObject jsonObject = new JSONObject(args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


}
