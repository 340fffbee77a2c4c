/*
 * Delivers a sign-in result on the UI thread. CallbackDispatcher.dispatchAuth creates it only with
 * a non-null listener, and run passes the stored record to afterAuth.
 */
package com.velritec.fgsdk.module.dialog;

import com.velritec.fgsdk.module.user.bean.RetRecord;
import com.velritec.fgsdk.module.user.impl.UserListener;

class UserAuthRunnable implements Runnable {

	final CallbackDispatcher dispatcher;
	final UserListener listener;
	final RetRecord record;

	UserAuthRunnable(CallbackDispatcher dispatcher, UserListener listener,
			RetRecord record) {
		this.dispatcher = dispatcher;
		this.listener = listener;
		this.record = record;
	}

	@Override
	public void run() {
		this.listener.afterAuth(this.record);
	}
}
