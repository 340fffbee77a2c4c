/*
 * Listener that confirmExit pairs with the "我意已决" label. A click calls onExitGame on the game's
 * listener first and closes the dialog only afterwards, so the callback runs while the dialog is
 * still up.
 */
package com.velritec.fgsdk.module.user;

import android.view.View;

import com.velritec.fgsdk.module.user.impl.UserExitGameListener;
import com.velritec.fgsdk.ui.dialog.FGCustomDialogUtils;

final class ExitConfirmClickListener implements View.OnClickListener {
	final UserExitGameListener userExitGameListener;
	final FGCustomDialogUtils dialogUtils;

	ExitConfirmClickListener(UserExitGameListener exitGameListener, FGCustomDialogUtils dialogUtils) {
		this.userExitGameListener = exitGameListener;
		this.dialogUtils = dialogUtils;
	}

	@Override
	public void onClick(View v) {
		userExitGameListener.onExitGame();
		dialogUtils.closeMessageDialog();
	}
}
