/*
 * Receives the server record returned for a logout request.
 */
package com.velritec.fgsdk.module.user.impl;

import com.velritec.fgsdk.module.user.bean.RetRecord;

/**
 * 注销结果回调
 */
public interface UserLoginOutListener {
    void onLoginOut(RetRecord retRecord);
}
