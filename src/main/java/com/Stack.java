package com;

import android.annotation.SuppressLint;
import android.telephony.TelephonyManager;

/**
 * Device identifiers for the device report.
 */
public class Stack {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId(TelephonyManager telephonyManager) {
        return telephonyManager.getDeviceId();
    }
}
