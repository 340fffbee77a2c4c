/*
 * Receives the server record for one real-name check.
 */
package com.velritec.fgsdk.module.realName.impl;

import com.velritec.fgsdk.module.user.bean.RetRecord;

/**
 * 实名认证结果回调
 */
public interface RealNameListener {
    void onVerify(RetRecord retRecord);
}
