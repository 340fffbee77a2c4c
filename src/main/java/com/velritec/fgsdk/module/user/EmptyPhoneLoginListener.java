/*
 * No-op result listener for PHONE logins; platformLogin reports their outcome to the caller
 * through LoginManager.userListener.
 */
package com.velritec.fgsdk.module.user;

import com.velritec.fgsdk.module.user.impl.PlatformLoginResultListener;

final class EmptyPhoneLoginListener implements PlatformLoginResultListener {
	@Override
	public void onSuccess(String token) {

	}

	@Override
	public void onFailed() {

	}
}
