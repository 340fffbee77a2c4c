/*
 * Hands SDK results (sign-in, user info, real-name check, payment) to their listeners on the UI
 * thread of the Activity given at construction. Each dispatch method wraps the listener and
 * RetRecord in a matching Runnable and passes it to runOnUiThread, so the listener code is free to
 * touch views.
 */
package com.velritec.fgsdk.module.dialog;

import android.app.Activity;
import android.os.Handler;

import com.velritec.fgsdk.module.pay.impl.PayListener;
import com.velritec.fgsdk.module.realName.impl.RealNameListener;
import com.velritec.fgsdk.module.user.bean.RetRecord;
import com.velritec.fgsdk.module.user.impl.QueryUserListener;
import com.velritec.fgsdk.module.user.impl.UserListener;

public class CallbackDispatcher extends Handler {

	private Activity activity;

	public CallbackDispatcher(Activity activity) {
		this.activity = activity;
	}

	public void dispatchAuth(RetRecord retRecord, UserListener listener) {
		// A null listener drops the result silently. runOnUiThread runs the callback at once when
		// already on the UI thread, and otherwise posts it.
		if (listener != null) {
			activity.runOnUiThread(new UserAuthRunnable(this, listener,
					retRecord));
		}
	}

	public void dispatchUserInfo(RetRecord retRecord,
			QueryUserListener listener) {
		if (listener != null) {
			activity.runOnUiThread(new UserInfoRunnable(this, listener,
					retRecord));
		}
	}

	public void dispatchVerify(RetRecord retRecord, RealNameListener listener) {
		if (listener != null) {
			activity.runOnUiThread(new VerifyRunnable(this, listener, retRecord));
		}
	}

	public void dispatchPay(RetRecord retRecord, PayListener listener) {
		if (listener != null) {
			activity.runOnUiThread(new PayResultRunnable(this, listener,
					retRecord));
		}
	}
}
