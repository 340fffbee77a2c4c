/*
 * Delivers a pay result on the UI thread. CallbackDispatcher.dispatchPay creates it only with a
 * non-null listener, and run passes the stored record to onPay.
 */
package com.velritec.fgsdk.module.dialog;

import com.velritec.fgsdk.module.pay.impl.PayListener;
import com.velritec.fgsdk.module.user.bean.RetRecord;

class PayResultRunnable implements Runnable {

	final CallbackDispatcher dispatcher;
	final PayListener listener;
	final RetRecord record;

	PayResultRunnable(CallbackDispatcher dispatcher, PayListener listener,
			RetRecord record) {
		this.dispatcher = dispatcher;
		this.listener = listener;
		this.record = record;
	}

	@Override
	public void run() {
		this.listener.onPay(this.record);
	}
}
