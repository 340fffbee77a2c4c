/*
 * No-op result listener that dispatchLogin gives to platformLogin for non-phone types; both
 * callbacks ignore their input.
 */
package com.velritec.fgsdk.module.user;

import com.velritec.fgsdk.module.user.impl.PlatformLoginResultListener;

final class EmptyDefaultLoginListener implements PlatformLoginResultListener {
	@Override
	public void onSuccess(String token) {

	}

	@Override
	public void onFailed() {

	}
}
