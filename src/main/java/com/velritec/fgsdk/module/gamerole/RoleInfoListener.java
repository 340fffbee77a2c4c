package com.velritec.fgsdk.module.gamerole;

/**
 * 角色信息访问器
 */
public interface RoleInfoListener {
    /**
     * 角色信息回调
     * @param info 角色信息
     */
    void onRoleInfo(RoleInfo info);

    /**
     * 加载失败回调
     * @param message 错误消息
     */
    void onError(String message);
}
