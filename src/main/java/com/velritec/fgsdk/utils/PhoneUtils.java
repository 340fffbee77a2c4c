package com.velritec.fgsdk.utils;

import java.util.regex.Pattern;

public class PhoneUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Mainland China mobile numbers: 11 digits starting with 13 to 19.
     */
    public static boolean isValidPhone(String phone) {
        // matches() needs the whole string, so a country code prefix or any space fails.
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
