/*
 * Deprecated listener for loadRoleInfo, which gets the raw reply on success or any reply, null
 * included, on failure.
 */
package com.velritec.fgsdk.module.gamerole;

import org.json.JSONObject;

/**
 * 获取角色信息回调
 */
@Deprecated
public interface LoadRoleListener {

    void loadSuccess(JSONObject data);

    void loadFailed(JSONObject errorDetail);

}
