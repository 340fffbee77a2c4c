/*
 * Turns a response JSON object into a RetRecord, or builds one directly from fields. parseRecord
 * needs errno, message and statusCode. If getInt or getString throws for any of them, it prints
 * the stack trace and returns null, while a bad or absent data field only becomes an empty object.
 */
package com.velritec.fgsdk.utils;

import com.velritec.fgsdk.module.user.bean.RetRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class RetRecordParser {
    /**
     * A null jo returns null without an exception.
     */
    public static RetRecord parseRecord(JSONObject jo) {
        RetRecord ret = null;

        if( jo != null ) {
            try {
                RetRecord record = new RetRecord();
                record.setErrno(jo.getInt( "errno" ));
                record.setMessage(jo.getString("message"));
                record.setStatusCode(jo.getInt("statusCode"));

                // A missing or JSON null "data" becomes an empty object so callers can read
                // getData() without a null check.
                if (jo.opt("data") == null || "null".equals(jo.opt("data").toString())) {
                    record.setData(new JSONObject());
                } else {
                    // data that is present but not an object, such as an array or a string, also
                    // falls back to an empty object.
                    try {
                        record.setData(jo.getJSONObject("data"));
                    } catch (JSONException e) {
                        record.setData(new JSONObject());
                    }
                }
                ret = record;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * data is passed straight to setData, without the empty-object fallback that parseRecord
     * applies.
     */
    public static RetRecord buildRecord(int errno, String message, int statusCode, JSONObject data) {
        RetRecord ret = new RetRecord();
        ret.setErrno(errno);
        ret.setMessage(message);
        ret.setStatusCode(statusCode);
        ret.setData(data);

        return ret;
    }
}
