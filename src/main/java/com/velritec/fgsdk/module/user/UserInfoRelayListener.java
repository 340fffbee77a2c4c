/*
 * Last step of guest login: sends the user-info record from queryUser to dispatchAuth with the
 * UserListener held by the QuickLoginResponseListener, not with LoginManager.userListener.
 */
package com.velritec.fgsdk.module.user;

import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.module.user.bean.RetRecord;
import com.velritec.fgsdk.module.user.impl.QueryUserListener;

class UserInfoRelayListener implements QueryUserListener {
	final QuickLoginResponseListener quickLoginCallback;

	UserInfoRelayListener(QuickLoginResponseListener callback) {
		quickLoginCallback = callback;
	}

	@Override
	public void onUserInfo(RetRecord record) {
		FGSDKApi.runMThread.dispatchAuth(record, quickLoginCallback.lsn);
	}
}
