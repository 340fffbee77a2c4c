/*
 * Builds a key=value string from a JSON object in sorted key order, and hashes text with MD5 into
 * lowercase hex. Sorting makes the string depend only on the keys and values, not on insertion
 * order.
 */
package com.velritec.fgsdk.utils;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUtils {

    /**
     * Keys sort by String order, so uppercase comes before lowercase, and are joined with "&":
     * {b:2, a:1} gives "a=1&b=2". getString turns numbers and booleans into text. null or empty
     * params give null, and if getString throws, the string built so far is returned.
     */
    public static String buildSignString(JSONObject params) {

        String signStr = null;

        if( params != null && params.length() > 0 ) {
            Iterator<String> keys = params.keys();
            int count = 0;
            Object []sortkeys = new Object[params.length()];

            while(keys.hasNext()) {
                sortkeys[count++] = keys.next();
            }

            Arrays.sort(sortkeys);

            try {
                signStr = sortkeys[0]+"="+params.getString((String)sortkeys[0]);

                for(int i=1; i<sortkeys.length; i++) {
                    signStr += "&"+sortkeys[i]+"="+params.getString((String)sortkeys[i]);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return signStr;
    }

    /**
     * Hashes plainText's bytes in the default charset and returns 32 lowercase hex characters. It
     * returns null if MD5 is unavailable or plainText is null, since both throw inside the try.
     */
    public static String md5(String plainText) {
        String resultString = null;

        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f' };
        try {
            byte[] btInput = plainText.getBytes();

            MessageDigest mdInst = MessageDigest.getInstance("MD5");

            mdInst.update(btInput);

            byte[] md = mdInst.digest();

            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;

            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // >>> binds tighter than &, and the byte is widened to int with its sign, so the
                // mask keeps only the high nibble: byte 0xAB yields 'a' and then 'b'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }

            resultString = new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultString;
    }
}
