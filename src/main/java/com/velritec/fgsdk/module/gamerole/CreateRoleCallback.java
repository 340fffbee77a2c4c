/*
 * Turns the create-role reply into a single onSuccess or onFailure call on the caller's
 * RoleActionCallback. Success needs a non-null reply whose errno equals RequestCode.SUCCESS; any
 * other errno fails, and so does a null reply, which logs nothing.
 */
package com.velritec.fgsdk.module.gamerole;

import android.util.Log;

import com.velritec.fgsdk.comm.RequestCode;
import com.velritec.fgsdk.module.http.ResponseCallback;

import org.json.JSONObject;

/**
 * 上传角色信息回调
 */
final
class CreateRoleCallback implements ResponseCallback {

    final GameRoleApi owner;
    final RoleActionCallback callback;

    CreateRoleCallback(GameRoleApi owner, RoleActionCallback callback){
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        if(jsonObject != null) {
            // optInt reads a missing or non-numeric errno as 0, so such a reply counts as success
            // only if RequestCode.SUCCESS is 0.
            if (jsonObject.optInt("errno") == RequestCode.SUCCESS) {
                this.callback.onSuccess();
                Log.i("UploadRoleInfo", "success");
            } else {
                this.callback.onFailure();
                Log.i("UploadRoleInfo", "error");
            }
        } else {
            this.callback.onFailure();
        }
    }

}
