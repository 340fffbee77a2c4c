/*
 * Watches the second digit box: a digit is stored under box two's id and focus moves to box three;
 * clearing it moves focus to box one and blanks its slot.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import com.velritec.fgsdk.R;
import com.velritec.fgsdk.utils.LibSysUtils;

class SecondCodeWatcher implements TextWatcher {

	final Activity activity;

	final VerifyCodeDialog dialog;

	SecondCodeWatcher(VerifyCodeDialog dialog, Activity activity) {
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
			dialog.codeMap.put(dialog.codeTwo.getId(), "");
			return;
		}
		dialog.codeThree.requestFocus();
		dialog.codeThree.setCursorVisible(false);
		dialog.codeMap.put(R.id.fg_verify_code_two, s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Each change retries submitCode; slots "1","2","","" join to "12", too short to log in.
		dialog.submitCode(activity);
	}
}
