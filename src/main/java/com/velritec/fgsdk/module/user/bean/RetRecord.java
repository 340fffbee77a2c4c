/*
 * A mutable holder for one server reply, built from a response by RetRecordParser and handed
 * unchanged to the listener interfaces.
 */
package com.velritec.fgsdk.module.user.bean;

import org.json.JSONObject;

/**
 * One server result: errno 1001 means success, statusCode the HTTP-like status, data the payload.
 */
public class RetRecord {
    private int errno;
    private String message;
    private int statusCode;
    /**
     * Can be an empty object, as in RealNameVerifier's fallback record, so readers should not
     * assume it holds fields.
     */
    private JSONObject data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
