/*
 * Result hook for createRole and uploadGameRecord, called by their response callbacks with no
 * data.
 */
package com.velritec.fgsdk.module.gamerole;

/**
 * 角色操作回调
 */
public interface RoleActionCallback {

    void onSuccess();
    void onFailure();

}
