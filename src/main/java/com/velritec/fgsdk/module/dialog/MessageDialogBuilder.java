/*
 * Builds a TimerDialog that shows a text message. The constructor inflates the message layout and
 * attaches it, and setMessage stores the text. create then fills the text view, sets the content
 * and cancel behaviour, and returns the dialog. showDelayed posts a message that closes the dialog
 * after the delay if it is still showing.
 */
package com.velritec.fgsdk.module.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velritec.fgsdk.R;

public class MessageDialogBuilder {

	private TimerDialog dialog;
	private View contentView;
	private String message;
	private boolean compactPadding = false;

	public MessageDialogBuilder(Context context) {
		// initialize dialog and set theme
		dialog = new TimerDialog(context, R.style.fg_Dialog);

		// initialize content view & add
		contentView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.fg_dialog_message, null);
		dialog.addContentView(contentView, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public MessageDialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	// schedules the dialog to be dismissed after the given delay
	public MessageDialogBuilder showDelayed(int timeMillis) {
		// The dismiss handler closes the dialog's dialog field, so that field must point to the
		// dialog itself before the message fires.
		dialog.setDialog(dialog);
		// The delay counts from this call, not from when the dialog is shown.
		dialog.handler.sendEmptyMessageDelayed(0, timeMillis);
		return this;
	}

	public TimerDialog create() {
		prepare();
		applyPadding();
		applyContent();
		return dialog;
	}

	private void prepare() {

	}

	private void applyContent() {
		if (message != null)
			((TextView) contentView.findViewById(R.id.fg_message_text))
					.setText(message);

		dialog.setContentView(contentView);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
	}

	private void applyPadding() {
		if (compactPadding) {
			LinearLayout textLayout = (LinearLayout) dialog
					.findViewById(R.id.fg_message_text);
			textLayout.getLayoutParams();
			textLayout.setPadding(0, 0, 0, 0);
		}
	}
}
