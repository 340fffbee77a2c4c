/*
 * Null-tolerant string helpers: isEmpty treats null, blank text and the literal text null as
 * empty, so isEmpty("  ") is true.
 */
package com.raldania.gamecenter.permission;

public class StringUtils {

    public static boolean isEmpty(Object value) {
        String str = StringUtils.toSafeString(value);
        return ("null".equals(str) || str == null || str.trim().length() <= 0 || str.isEmpty());
    }

    public static String toSafeString(Object value) {
        if (value == null) {
            return "";
        }
        return value.toString();
    }
}
