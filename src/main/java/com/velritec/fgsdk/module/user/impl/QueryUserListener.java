/*
 * Receives the server record that holds a queried user's information.
 */
package com.velritec.fgsdk.module.user.impl;

import com.velritec.fgsdk.module.user.bean.RetRecord;

/**
 * 用户信息回调
 */
public interface QueryUserListener {
    void onUserInfo(RetRecord record);
}
