/*
 * Runs a POST on its own thread and calls the callback there, not on the UI thread. The callback
 * gets parsed JSON on success and null on an IOException.
 */
package com.velritec.fgsdk.module.http;

import java.io.IOException;

import com.velritec.fgsdk.comm.RequestCode;

import org.json.JSONException;
import org.json.JSONObject;

class RequestRunnable implements Runnable {

	final HttpRequest request;
	final ResponseCallback callback;

	RequestRunnable(HttpRequest request, ResponseCallback callback) {
		this.request = request;
		this.callback = callback;
	}

	@Override
	public void run() {
		String r = "";
		try {
			r = this.request.readResponse(HttpMethod.POST);
			this.callback.onResponse(new JSONObject(r));
		} catch (JSONException e) {
			e.printStackTrace();

			// Text that is not JSON is still reported with the success code, with the raw text
			// under data.
			JSONObject error = new JSONObject();
			try {
				error.put("errno", RequestCode.SUCCESS);
				error.put("data", r);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			this.callback.onResponse(error);
		} catch (IOException e) {
			e.printStackTrace();
			this.callback.onResponse(null);
		}
	}
}
