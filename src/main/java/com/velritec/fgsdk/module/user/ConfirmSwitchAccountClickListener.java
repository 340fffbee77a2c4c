/*
 * Listener that platformLogin pairs with the "否" label when the server returns status 109. A click
 * closes the dialog, then passes that server record to dispatchAuth with
 * LoginManager.userListener.
 */
package com.velritec.fgsdk.module.user;

import android.view.View;

import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.module.user.bean.RetRecord;
import com.velritec.fgsdk.ui.dialog.FGCustomDialogUtils;

final class ConfirmSwitchAccountClickListener implements View.OnClickListener {
	final FGCustomDialogUtils dialogUtils;
	final RetRecord result;

	ConfirmSwitchAccountClickListener(FGCustomDialogUtils dialogUtils, RetRecord result) {
		this.dialogUtils = dialogUtils;
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		dialogUtils.closeMessageDialog();
		FGSDKApi.runMThread.dispatchAuth(result, LoginManager.userListener);
	}

}
