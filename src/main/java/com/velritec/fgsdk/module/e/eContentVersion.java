/*
 * Two content version kinds, with PLATFORM first in declaration order.
 */
package com.velritec.fgsdk.module.e;

public enum eContentVersion {
    PLATFORM, THIRDPARTY
}
