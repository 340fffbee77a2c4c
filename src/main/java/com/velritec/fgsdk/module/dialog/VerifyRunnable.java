/*
 * Delivers a real-name check result on the UI thread. CallbackDispatcher.dispatchVerify creates it
 * only with a non-null listener, and run passes the stored record to onVerify.
 */
package com.velritec.fgsdk.module.dialog;

import com.velritec.fgsdk.module.realName.impl.RealNameListener;
import com.velritec.fgsdk.module.user.bean.RetRecord;

class VerifyRunnable implements Runnable {

	final CallbackDispatcher dispatcher;
	final RealNameListener listener;
	final RetRecord record;

	VerifyRunnable(CallbackDispatcher dispatcher, RealNameListener listener,
			RetRecord record) {
		this.dispatcher = dispatcher;
		this.listener = listener;
		this.record = record;
	}

	@Override
	public void run() {
		this.listener.onVerify(this.record);
	}
}
