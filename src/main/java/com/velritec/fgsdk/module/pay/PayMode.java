package com.velritec.fgsdk.module.pay;

/**
 * PayOrderManager starts in NATIVE; payWithOrder switches it to H5Pay.
 */
public enum PayMode {
    H5Pay, NATIVE, THIRD
}
