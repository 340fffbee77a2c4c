/*
 * Close button of the closeable loading dialog, posting the dismissal through the label view's
 * message queue.
 */
package com.velritec.fgsdk.ui.dialog;

import android.view.View;
import android.widget.TextView;

final class CloseClickListener implements View.OnClickListener {

	final TextView label;

	CloseClickListener(TextView label) {
		this.label = label;
	}

	@Override
	public void onClick(View v) {
		label.post(new CloseDismissRunnable(this));
	}
}
