/*
 * Completes a role load started by MainActivity.loadGameRoleInfo. On a success errno it passes the
 * data object to setUserInfo and, when payment parameters were captured, resumes quickPay with
 * them. A null result, any other errno or a failed load does nothing, so the pending payment is
 * dropped.
 */
package com.raldania.jzjy.quick;

import com.velritec.fgsdk.comm.RequestCode;
import com.velritec.fgsdk.module.gamerole.LoadRoleListener;

import org.json.JSONObject;

class RoleLoadCallback implements LoadRoleListener {
    final MainActivity mainActivity;
    final JSONObject payParams;

    RoleLoadCallback(MainActivity activity, JSONObject payParams) {
        this.mainActivity = activity;
        this.payParams = payParams;
    }

    @Override
    public void loadSuccess(JSONObject result) {
        if (result != null) {
            if (result.optInt("errno") == RequestCode.SUCCESS) {
                mainActivity.setUserInfo(result.optJSONObject("data"));
                if (payParams != null) {
                    mainActivity.quickPay(payParams);
                }
            }
        }
    }

    @Override
    public void loadFailed(JSONObject result) {

    }
}
