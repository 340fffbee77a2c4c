/*
 * Hook that fetchRoleInfo's callers implement to receive the raw role-info reply or null.
 */
package com.velritec.fgsdk.module.gamerole;

import org.json.JSONObject;

/**
 * 角色信息处理器
 * 该处理器用于处理该服务器返回的角色信息
 */
interface RoleInfoHandler {

    void onResult(JSONObject response);

}
