/*
 * Handles the /api/sdklogin reply that queryUser requests. On errno SUCCESS it parses the record,
 * copies api_token and username into LoginManager's static fields, and saves the data object as
 * fg_user_info, creating storage if needed; that saved record is what autoLogin, getApiToken and
 * logout read later. Every branch ends in exactly one dispatchUserInfo call to the wrapped
 * listener.
 */
package com.velritec.fgsdk.module.user;

import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.comm.RequestCode;
import com.velritec.fgsdk.module.http.ResponseCallback;
import com.velritec.fgsdk.module.user.bean.RetRecord;
import com.velritec.fgsdk.module.user.impl.QueryUserListener;
import com.velritec.fgsdk.utils.PrefsStore;
import com.velritec.fgsdk.utils.RetRecordParser;

import org.json.JSONException;
import org.json.JSONObject;

final class QueryUserResponseListener implements ResponseCallback {

	final QueryUserListener listener;

	QueryUserResponseListener(QueryUserListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResponse(JSONObject response) {
		RetRecord result;
		if (response != null) {
			// A non-null response with errno other than 1001 reaches the listener as the server's
			// record.
			if (response.optInt("errno") == RequestCode.SUCCESS) {
				result = RetRecordParser.parseRecord(response);

				// 本地存储
				if (result != null) {
					try {
						// getString throws on a missing key. A missing api_token skips every
						// update; a missing username leaves apiToken set but nothing saved. The
						// record is dispatched anyway.
						LoginManager.apiToken = result.getData().getString("api_token");
						LoginManager.username = result.getData().getString("username");
						if (LoginManager.storage == null) {
							LoginManager.storage = new PrefsStore(FGSDKApi.getRunActivity());
						}
						LoginManager.storage.putString("fg_user_info", result.getData().toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// result is null here if parsing failed, and is forwarded as is.
				FGSDKApi.runMThread.dispatchUserInfo(result, listener);
			} else {
				// A failed errno passes the parsed server record through unchanged, without
				// touching the cache.
				FGSDKApi.runMThread.dispatchUserInfo(RetRecordParser.parseRecord(response), listener);
			}
		} else {
			// A null response becomes an ERROR record with status 302 and an empty data object.
			result = RetRecordParser.buildRecord(RequestCode.ERROR, "未查询到此会员信息，请稍后再试！", 302,
					new JSONObject());
			FGSDKApi.runMThread.dispatchUserInfo(result, listener);
		}
	}
}
