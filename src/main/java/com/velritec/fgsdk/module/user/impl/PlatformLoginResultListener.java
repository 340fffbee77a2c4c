/*
 * Reports a platform login: a token on success, nothing on failure.
 */
package com.velritec.fgsdk.module.user.impl;

/**
 * 平台登录结果回调
 */
public interface PlatformLoginResultListener {
    void onSuccess(String token);

    void onFailed();
}
