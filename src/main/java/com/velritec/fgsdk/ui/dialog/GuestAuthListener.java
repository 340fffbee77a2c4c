/*
 * Guest login result handler: for a SUCCESS record it reads api_token from the data and loads the
 * game web view with it on the activity that owns the third-party login dialog. Other results are
 * not acted on here.
 */
package com.velritec.fgsdk.ui.dialog;

import com.velritec.fgsdk.comm.RequestCode;
import com.velritec.fgsdk.module.user.bean.RetRecord;
import com.velritec.fgsdk.module.user.impl.UserListener;
import com.velritec.fgsdk.ui.FGMainActivity;

import org.json.JSONException;
import org.json.JSONObject;

class GuestAuthListener implements UserListener {

    final GuestLoginClickListener guestLogin;

    GuestAuthListener(GuestLoginClickListener guestLogin) {
        this.guestLogin = guestLogin;
    }

    @Override
    public void beforeAuth() {}

    @Override
    public void doAuth() {}

    @Override
    public void afterAuth(RetRecord retRecord) {
        if (retRecord != null && retRecord.getErrno() == RequestCode.SUCCESS) {
            JSONObject jsonObject = retRecord.getData();
            try {
                // That activity must be an FGMainActivity; the cast fails otherwise.
                FGMainActivity activity = (FGMainActivity) guestLogin.thirdPartyDialog.activity;
                // getString throws when api_token is missing; the catch below only prints the
                // error, so no URL is loaded in that case.
                activity.loadWebViewUrl(jsonObject.getString("api_token"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
