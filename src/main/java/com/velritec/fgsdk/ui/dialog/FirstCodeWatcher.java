/*
 * Watches the first digit box: an entered digit is stored under box one's id and focus jumps to
 * box two; clearing keeps focus on box one and blanks its slot.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import com.velritec.fgsdk.R;
import com.velritec.fgsdk.utils.LibSysUtils;

class FirstCodeWatcher implements TextWatcher {

	final Activity activity;

	final VerifyCodeDialog dialog;

	FirstCodeWatcher(VerifyCodeDialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (LibSysUtils.isEmpty(s.toString())) {
			dialog.codeOne.requestFocus();
			dialog.codeMap.put(dialog.codeOne.getId(), "");
			return;
		}
		dialog.codeTwo.requestFocus();
		dialog.codeTwo.setCursorVisible(false);
		dialog.codeMap.put(R.id.fg_verify_code_one, s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Fires on every change; submitCode does nothing until the joined slots reach four
		// characters.
		dialog.submitCode(activity);
	}
}
