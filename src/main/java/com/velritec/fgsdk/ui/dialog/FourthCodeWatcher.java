/*
 * Watches the last digit box: a digit is stored under box four's id with no focus move, and
 * clearing it moves focus back to box three and blanks the slot.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import com.velritec.fgsdk.R;
import com.velritec.fgsdk.utils.LibSysUtils;

class FourthCodeWatcher implements TextWatcher {
	final Activity activity;

	final VerifyCodeDialog dialog;

	FourthCodeWatcher(VerifyCodeDialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (LibSysUtils.isEmpty(s.toString())) {
			dialog.codeThree.requestFocus();
			dialog.codeMap.put(dialog.codeFour.getId(), "");
			return;
		}
		dialog.codeMap.put(R.id.fg_verify_code_four, s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
		// With slots "1","2","3","4" the join is "1234", so this change starts the phone login.
		dialog.submitCode(activity);
	}
}
