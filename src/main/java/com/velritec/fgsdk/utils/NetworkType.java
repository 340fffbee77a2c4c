/*
 * Connection kinds NetworkHelper records: GPRS for mobile data, WIFI for Wi-Fi.
 */
package com.velritec.fgsdk.utils;

public enum NetworkType {
    GPRS, WIFI
}
