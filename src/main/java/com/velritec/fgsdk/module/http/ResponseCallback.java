/*
 * Receives a parsed response object, or null when the request failed.
 */
package com.velritec.fgsdk.module.http;

import org.json.JSONObject;

public interface ResponseCallback {

	public void onResponse(JSONObject response);

}
