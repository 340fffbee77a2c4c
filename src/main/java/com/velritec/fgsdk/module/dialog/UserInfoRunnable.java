/*
 * Delivers a user-info result on the UI thread. CallbackDispatcher.dispatchUserInfo creates it
 * only with a non-null listener, and run passes the stored record to onUserInfo.
 */
package com.velritec.fgsdk.module.dialog;

import com.velritec.fgsdk.module.user.bean.RetRecord;
import com.velritec.fgsdk.module.user.impl.QueryUserListener;

class UserInfoRunnable implements Runnable {

	final CallbackDispatcher dispatcher;
	final QueryUserListener listener;
	final RetRecord record;

	UserInfoRunnable(CallbackDispatcher dispatcher,
			QueryUserListener listener, RetRecord record) {
		this.dispatcher = dispatcher;
		this.listener = listener;
		this.record = record;
	}

	@Override
	public void run() {
		this.listener.onUserInfo(this.record);
	}
}
