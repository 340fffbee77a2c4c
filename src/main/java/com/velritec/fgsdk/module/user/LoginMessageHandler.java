/*
 * Handler tied to one QuickLogin. For each message it reads the response_str string from the data
 * bundle and passes it to that instance's callback: SUCCESS goes to onSuccess, ERROR to onFailure,
 * and any other code is ignored.
 */
package com.velritec.fgsdk.module.user;

import android.os.Handler;
import android.os.Message;

import com.velritec.fgsdk.comm.RequestCode;

class LoginMessageHandler extends Handler{

	final QuickLogin quickLogin;

	LoginMessageHandler(QuickLogin quickLogin) {
		this.quickLogin = quickLogin;

	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String response = msg.getData().getString("response_str");
		switch (msg.what) {
		case RequestCode.SUCCESS:
			// success
			quickLogin.callback.onSuccess(response);
			break;

		case RequestCode.ERROR:
			// failed
			quickLogin.callback.onFailure(response);
			break;

		default:
			break;
		}
	}
}
