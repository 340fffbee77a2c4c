package com.velritec.fgsdk.module.user.impl;

import com.velritec.fgsdk.module.user.bean.RetRecord;

/**
 * 登录结果回调
 */
public interface UserListener {
    /**
     * beforeAuth takes nothing; the outcome arrives only later, through afterAuth's record.
     */
    void beforeAuth();

    /**
     * Called when the game's own third-party login should run instead of the platform's.
     */
    void doAuth();

    void afterAuth(RetRecord retRecord);
}
