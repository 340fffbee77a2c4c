/*
 * Handles code 1000 from scheduleDismiss by dismissing whatever LoadingDialogs.current is then, if
 * any, and running the stored callback; other codes are ignored.
 */
package com.velritec.fgsdk.ui.dialog;

import android.os.Handler;
import android.os.Message;

final class LoadingDismissHandler extends Handler {
	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 1000:
			if (LoadingDialogs.current != null) {
				LoadingDialogs.current.dismiss();
				if (LoadingDialogs.dismissCallback != null) {
					LoadingDialogs.dismissCallback.execute();
				}
			}
			break;
		default:
			break;
		}
	}
}
