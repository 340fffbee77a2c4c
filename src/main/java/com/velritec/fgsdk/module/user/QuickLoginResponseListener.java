/*
 * Handles the guest-login reply. On errno SUCCESS it clears the dialog records, stores the token
 * through LoginManager.setApiToken, and then queries user info with a UserInfoRelayListener that
 * reports to this same lsn. Any other errno, or a null response, goes straight to dispatchAuth.
 */
package com.velritec.fgsdk.module.user;

import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.comm.RequestCode;
import com.velritec.fgsdk.module.http.ResponseCallback;
import com.velritec.fgsdk.module.user.bean.RetRecord;
import com.velritec.fgsdk.module.user.impl.UserListener;
import com.velritec.fgsdk.ui.dialog.DialogRegistry;
import com.velritec.fgsdk.utils.RetRecordParser;

import org.json.JSONObject;

class QuickLoginResponseListener implements ResponseCallback {
	final QuickLogin quickLogin;
	final UserListener lsn;

	QuickLoginResponseListener(QuickLogin quickLogin, UserListener lsn) {
		this.quickLogin = quickLogin;
		this.lsn = lsn;
	}

	@Override
	public void onResponse(JSONObject response) {
		if (response != null) {
			// Parsed before the errno check, so the failure branch can forward the server's own
			// record.
			RetRecord result = RetRecordParser.parseRecord(response);
			if (response.optInt("errno") == RequestCode.SUCCESS) {

				DialogRegistry.clearAll();	// 清除所有对话框记录

				// queryUser then reads the token back through getApiToken, which prefers a stored
				// record's api_token; setApiToken has just updated that value, so both sources
				// agree.
				LoginManager.setApiToken(result.getData().optString("api_token"));
				LoginManager.queryUser(LoginManager.getApiToken(), new UserInfoRelayListener(this));
			} else {
				FGSDKApi.runMThread.dispatchAuth(result, lsn);
			}
		} else {
			// The ERROR record carries status 302 and null data.
			FGSDKApi.runMThread.dispatchAuth(RetRecordParser.buildRecord(RequestCode.ERROR, "游客登录失败，详情：", 302, null), lsn);
		}
	}

}
