/*
 * A dialog that owns a DismissHandler, so a delayed message can close it. The handler binds to the
 * Looper of the constructing thread, which must have one.
 */
package com.velritec.fgsdk.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

public class TimerDialog extends Dialog {

	final private int initialState = 0x0;
	final private int shownState = 0x1;

	Handler   handler;
	TimerDialog dialog;

	public TimerDialog(Context context, int theme) {
		super(context, theme);
		this.handler = new DismissHandler(this);
	}

	public void setDialog(TimerDialog dialog) {
		this.dialog = dialog;
	}
}
