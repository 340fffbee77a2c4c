package com.velritec.fgsdk.module.user;

import android.os.Handler;
import android.os.Message;

import com.velritec.fgsdk.comm.RequestCode;

class LoginMessageHandler extends Handler{

	final QuickLogin appctx;

	LoginMessageHandler(QuickLogin appctx) {
		this.appctx = appctx;

	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The same "response_str" string is passed to both success and failure callbacks.
		String errmsg = msg.getData().getString("response_str");
		// Only what values 1001 and 0 reach the callback; every other code is ignored.
		switch (msg.what) {
		case RequestCode.SUCCESS:
			// success
			appctx.callback.onSuccess(errmsg);
			break;

		case RequestCode.ERROR:
			// failed
			appctx.callback.onFailure(errmsg);
			break;

		default:
			break;
		}
	}
}
