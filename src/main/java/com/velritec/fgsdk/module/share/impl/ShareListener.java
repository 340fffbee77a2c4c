package com.velritec.fgsdk.module.share.impl;

/**
 * 分享结果回调
 */
public interface ShareListener {
}
