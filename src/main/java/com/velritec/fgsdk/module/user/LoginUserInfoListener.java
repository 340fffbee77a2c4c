/*
 * Final step of platformLogin: sends the queried user-info record to dispatchAuth with the
 * UserListener stored by the most recent login call.
 */
package com.velritec.fgsdk.module.user;

import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.module.user.bean.RetRecord;
import com.velritec.fgsdk.module.user.impl.QueryUserListener;

final class LoginUserInfoListener implements QueryUserListener {

	@Override
	public void onUserInfo(RetRecord result) {
		FGSDKApi.runMThread.dispatchAuth(result, LoginManager.userListener);
	}
}
