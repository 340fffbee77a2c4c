/*
 * Static helpers for loose type conversion, decimal formatting, resource lookup, unique keys,
 * placeholder formatting, charset re-encoding, URL query parsing and money display. The converters
 * map null, and in some overloads empty text or "NAN", to zero or false, but any other text the
 * JDK parsers reject still throws NumberFormatException. The formatValue overloads build
 * DecimalFormat patterns from repeat, and toSignMoney relies on toInt.
 */
package com.velritec.fgsdk.utils;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.regex.Pattern;

public class LibSysUtils {

    /**
     * Only the text "true", in any letter case, gives true; null and every other value give false.
     */
    public static boolean toBoolean(final Object inObject) {
        return inObject == null
                ? false
                : Boolean.parseBoolean(inObject.toString());
    }

    /**
     * toString maps null to "", so null and whitespace-only values such as "  " all count as
     * empty.
     */
    public static boolean isEmpty(Object object) {
        String str = toString(object);
        return str == null || str.trim().length() <= 0 || str.isEmpty();
    }

    public static String toString(final Object inObject) {
        return inObject == null ? "" : inObject.toString();
    }

    /**
     * Empty or blank text gives 0; other text goes to Integer.parseInt untrimmed, so " 5" throws
     * NumberFormatException.
     */
    public static int toInt(final String inObject) {

        return isEmpty(inObject)
               ? 0 : Integer.parseInt(inObject.toString());
    }

    /**
     * Only null gives 0; an empty string reaches Integer.parseInt and throws
     * NumberFormatException.
     */
    public static int toInt(final Object inObject) {

        return inObject == null
                ? 0 : Integer.parseInt(inObject.toString());
    }

    /**
     * Only exactly "" gives 0; null or blank text goes on to Long.parseLong, which throws
     * NumberFormatException.
     */
    public static long toLong(final String inObject) {

        return "".equals(inObject)
               ? 0 : Long.parseLong(inObject);
    }

    /**
     * null or "NaN" in any letter case gives 0; all other text goes to Long.parseLong.
     */
    public static long toLong(final Object inObject) {

        return inObject == null || "NAN".equals(inObject.toString().toUpperCase())
                ? 0 : Long.parseLong(inObject.toString());
    }

    /**
     * Only null gives 0; any text Float.parseFloat rejects throws NumberFormatException.
     */
    public static float toFloat(final Object inObject) {
        return inObject == null
                ? 0.0f
                : Float.parseFloat(inObject.toString());
    }

    /**
     * Only null gives 0; any text Double.parseDouble rejects throws NumberFormatException.
     */
    public static double toDouble(final Object inObject) {
        return inObject == null
                ? 0
                : Double.parseDouble(inObject.toString());
    }

    /**
     * 生成由 count 个 '0' 组成的字符串（参数 s 未使用）
     *
     * @param s     字符
     * @param count 个数
     * @return 字符串
     */
    private static String repeat(char s, int count) {
        String ret = "";
        // For a count of zero or less the loop does not run and "" is returned, which the
        // formatValue callers treat as no fractional part.
        for (int i = 0; i < count; i++) {
            ret += "0";
        }
        return ret;
    }

    /**
     * Format a value to fixed decimal places.
     *
     * @param value    value to format
     * @param decimals number of decimal places
     * @return returns formatted string
     */
    public static String formatValue(final float value, final int decimals) {
        // With decimals 2 the pattern is "0.00", so 3.14159f prints "3.14"; with decimals 0 it is
        // "0". DecimalFormat rounds half-even and uses the default locale's decimal separator.
        String integerPart = "0";
        String decimalPart = repeat('0', decimals);
        String pattern = integerPart;

        // The point is added only when decimals is positive, so no dangling "." ends up in the
        // pattern.
        if (!isEmpty(decimalPart)) {
            pattern += ".";
            pattern += decimalPart;
        }

        DecimalFormat decimalFormat = new DecimalFormat(pattern);

        return decimalFormat.format(value);
    }


    /**
     * Double counterpart of the two-argument float version, with the same patterns and rounding.
     */
    public static String formatValue(final double value, final int decimals) {
        String integerPart = "0";
        String decimalPart = repeat('0', decimals);
        String pattern = integerPart;

        if (!isEmpty(decimalPart)) {
            pattern += ".";
            pattern += decimalPart;
        }

        DecimalFormat decimalFormat = new DecimalFormat(pattern);

        return decimalFormat.format(value);
    }

    /**
     * integer sets the minimum digits before the point: integer 3 and decimals 1 give "000.0", so
     * 5.25f prints "005.2" under half-even rounding.
     */
    public static String formatValue(final float value, final int integer, final int decimals) {
        String integerPart = repeat('0', integer);
        String decimalPart = repeat('0', decimals);
        // An integer of zero or less still keeps one leading digit, so 0.5 prints "0.5" and not
        // ".5".
        if (isEmpty(integerPart)) {
            integerPart = "0";
        }

        if (isEmpty(decimalPart)) {
            return new DecimalFormat(integerPart).format(value);
        }

        return new DecimalFormat(integerPart + "." + decimalPart).format(value);
    }


    /**
     * 获取字符串国际化
     *
     * @param key 资源键
     * @return 资源文件中对应的值
     */
    public static String getResourceValue(String key) {

        //获取资源文件中对应的值
        ResourceBundle rs = ResourceBundle.getBundle("Resource");
        // getString throws MissingResourceException for an unknown key, as getBundle does when no
        // "Resource" bundle is found; neither is caught here.
        String value = rs.getString(key);
        return value;
    }


    /**
     * 创建系统唯一码
     */
    public synchronized static String getInternalKey() {
        // Gives 32 lowercase hex characters: the 36-character UUID text minus its four hyphens.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    /**
     * 字符串国际化
     *
     * @param format 格式字符串，占位符形如 {1}
     */
    public static String FormatString(String format, Object... args) {

        // Placeholders are one-based: "{1} of {2}" becomes "%1$s of %2$s", so args "3" and "5"
        // give "3 of 5". With no args the text is returned untouched, braces included.
        if (args.length != 0) {
            format = String.format(format.replace("{", "%").replace("}", "$s"), args);
        }

        return format;
    }

    /**
     * 是否是数字
     */
    public static boolean isNumber(String str) {
        // [0-9]* also matches the empty string, so "" counts as a number, while "-1" and "1.5" do
        // not.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * The input is already a Java string; each UTF-16 char is encoded to UTF-8 by hand: one byte
     * below 0x80, two below 0x800, otherwise three.
     */
    public static byte[] getUTF8BytesFromGBKString(String gbkStr) {
        int n = gbkStr.length();
        // Three bytes per char is the most the loop writes, so the buffer is large enough and is
        // trimmed afterwards.
        byte[] utfBytes = new byte[3 * n];
        int k = 0;
        for (int i = 0; i < n; i++) {
            int m = gbkStr.charAt(i);
            if (m < 128 && m >= 0) {
                utfBytes[k++] = (byte) m;
                continue;
            }
            if (m < 0x800) {
                // Two bytes below U+0800, e.g. U+03A9 becomes CE A9.
                utfBytes[k++] = (byte) (0xc0 | (m >> 6));
                utfBytes[k++] = (byte) (0x80 | (m & 0x3f));
                continue;
            }
            // Three-byte form, e.g. U+4E2D becomes E4 B8 AD.
            utfBytes[k++] = (byte) (0xe0 | (m >> 12));
            utfBytes[k++] = (byte) (0x80 | ((m >> 6) & 0x3f));
            utfBytes[k++] = (byte) (0x80 | (m & 0x3f));
        }
        // A copy of length k is returned when any char took fewer than three bytes; otherwise,
        // empty input included, the buffer itself is returned.
        if (k < utfBytes.length) {
            byte[] tmp = new byte[k];
            System.arraycopy(utfBytes, 0, tmp, 0, k);
            return tmp;
        }
        return utfBytes;
    }

    /**
     * Tries charsets in order and takes the first one whose bytes decode back to the same str,
     * then reads those bytes as charset. ASCII text round-trips through ISO-8859-1, the first
     * check. If no charset matches, or a name is unsupported, str is returned unchanged.
     */
    public static String encodeString(String str, String charset) {
        try {
            if (str.equals(new String(str.getBytes("ISO-8859-1"), "ISO-8859-1"))) {
                return new String(str.getBytes("ISO-8859-1"), charset);
            } else if (str.equals(new String(str.getBytes("GBK"), "GBK"))) {
                // Unlike the other branches, this one does not use GBK bytes: it hands the UTF-8
                // bytes from getUTF8BytesFromGBKString to the target charset.
                return new String(getUTF8BytesFromGBKString(str), charset);
            } else if (str.equals(new String(str.getBytes("GB2312"), "GB2312"))) {
                return new String(str.getBytes("GB2312"), charset);
            } else if (str.equals(new String(str.getBytes("UTF-16BE"), "UTF-16BE"))) {
                return new String(str.getBytes("UTF-16BE"), charset);
            }
        } catch (UnsupportedEncodingException e) {
        }
        return str;
    }

    /**
     * Takes the text after the first "?" and splits it on "&" and "=": "a?x=1&y=2" gives {x=1,
     * y=2}. The result is null when url is null or has no "?", and an empty map when the query has
     * no "=".
     */
    private static Map<String, String> urlParamsToMap(String url) {
        Map<String, String> result = null;
        if (url != null && url.indexOf("?") > -1) {
            result = new HashMap<>();
            String params = url.split("\\?")[1];
            if (params.indexOf("=") > -1) {
                String[] p = params.split("&");
                for (String p1 : p) {
                    String[] array = p1.split("=");
                    result.put(array[0], array[1]);
                }
            }
        }
        return result;
    }

    /**
     * A name absent from the query gives null from the map.
     */
    public static String getQueryString(String url, String name) {
        Map<String, String> map = urlParamsToMap(url);
        return map.get(name);
    }

    /**
     * Drops a fraction that parses as zero: "12.00" becomes "12", while "12.50" stays "12.50".
     * Text without a dot is returned as toString gives it.
     */
    public static String toSignMoney(Object inObject) {
        String temp = inObject.toString();
        String[] s = temp.split("[.]");
        if (s.length > 1) {
            if (LibSysUtils.toInt(s[1]) == 0) {
                temp = s[0];
            }
        }

        return temp;
    }

}
