/*
 * Carries pending order params through an FG role load. On a reply with errno SUCCESS, its data
 * becomes the current role through setUserInfo, and payment then resumes with the saved params. A
 * failure or any other errno drops the payment silently.
 */
package com.raldania.sssj.quick.youxun;

import com.velritec.fgsdk.comm.RequestCode;
import com.velritec.fgsdk.module.gamerole.LoadRoleListener;

import org.json.JSONObject;

class RoleLoadCallback implements LoadRoleListener {
    final MainActivity activity;
    final JSONObject orderParams;

    RoleLoadCallback(MainActivity mainActivity, JSONObject orderParams) {
        this.activity = mainActivity;
        this.orderParams = orderParams;
    }

    @Override
    public void loadSuccess(JSONObject jsonObject) {
        if (jsonObject != null && jsonObject.optInt("errno") == RequestCode.SUCCESS) {
            activity.setUserInfo(jsonObject.optJSONObject("data"));
            if (orderParams != null) activity.quickPay(orderParams);
        }
    }

    @Override
    public void loadFailed(JSONObject jsonObject) {

    }
}
