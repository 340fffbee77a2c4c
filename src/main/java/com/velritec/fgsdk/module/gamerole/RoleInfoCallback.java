/*
 * Passes the raw reply, null included, unchanged to the RoleInfoHandler it was built with, so only
 * that handler decides success. fetchRoleInfo creates one for each request.
 */
package com.velritec.fgsdk.module.gamerole;

import com.velritec.fgsdk.module.http.ResponseCallback;

import org.json.JSONObject;

/**
 * 该回调根据不同的Handler，处理不同的回调
 */
final
class RoleInfoCallback implements ResponseCallback {

    final GameRoleApi owner;
    final RoleInfoHandler handler;

    RoleInfoCallback(GameRoleApi owner, RoleInfoHandler handler){
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onResponse(JSONObject outerData) {
        this.handler.onResult(outerData);
    }

}
