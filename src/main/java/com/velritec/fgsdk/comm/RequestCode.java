/*
 * Shared integer constants for result and request codes, each with a distinct value.
 */
package com.velritec.fgsdk.comm;

public class RequestCode {
    public static final int ERROR = 0;
    public static final int SUCCESS = 1001;

    public static final int NETWORK_SETTING_CODE = 2001;
}
