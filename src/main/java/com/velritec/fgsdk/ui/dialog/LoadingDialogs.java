/*
 * Builds the SDK's loading and message dialogs from one layout, or a variant with a close button,
 * and keeps the newest in the static field current. Each factory replaces current, so close
 * buttons and timed dismissals act on whichever dialog was built last. Timed dismissal is split:
 * scheduleDismiss shows current and posts message 1000 to LoadingDismissHandler, which later
 * dismisses current and runs dismissCallback.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velritec.fgsdk.R;
import com.velritec.fgsdk.module.Dismissable;

class LoadingDialogs {

	static Dialog current;

	public static Dialog getCurrent() {
		return current;
	}

	/**
	 * Not cleared after it runs, so later timed dismissals run it again until it is replaced.
	 */
	static Dismissable dismissCallback;

	public static void setDismissCallback(Dismissable task) {
		dismissCallback = task;
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that first initializes this class.
	 */
	private static Handler handler = new LoadingDismissHandler();

	public static Dialog showLoading(Context context, String message) {
		current = buildDialog(context, R.layout.fg_loading_message, R.id.fg_loading_message_view,
				R.id.fg_loading_message_img, R.id.fg_loading_message_text, message, 0, 0);
		return current;
	}

	/**
	 * Same as showLoading; neither method shows the dialog.
	 */
	public static Dialog createLoading(Context context, String message) {
		current = buildDialog(context, R.layout.fg_loading_message, R.id.fg_loading_message_view,
				R.id.fg_loading_message_img, R.id.fg_loading_message_text, message, 0, 0);
		return current;
	}

	public static Dialog showLoadingWithIcon(Context context, int resId, String message) {
		current = buildDialog(context, R.layout.fg_loading_message, R.id.fg_loading_message_view,
				R.id.fg_loading_message_img, R.id.fg_loading_message_text, message, resId, 0);
		return current;
	}

	public static Dialog createCloseableLoading(Context context, String message) {
		current = buildDialog(context, R.layout.fg_loading_message_inclue_close, R.id.fg_loading_message_view,
				R.id.fg_loading_message_img, R.id.fg_loading_message_text, message, 0, R.id.fg_close_image_btn);
		return current;
	}

	// A resId of 0 shows the spinning animation instead of a fixed image
	private static Dialog buildDialog(Context context, int layoutId, int parentId, int imageId, int textId,
			String message, int resId, int dismissId) {
		View view = LayoutInflater.from(context).inflate(layoutId, null);
		LinearLayout layout = (LinearLayout) view.findViewById(parentId);
		ImageView imageView = (ImageView) view.findViewById(imageId);
		TextView textView = (TextView) view.findViewById(textId);
		// dismissId is only looked up for the close layout.
		if (layoutId == R.layout.fg_loading_message_inclue_close) {
			ImageView closeImg = (ImageView) view.findViewById(dismissId);
			closeImg.setOnClickListener(new CloseClickListener(textView));
		}
		if (resId == 0) {
			Animation animation = AnimationUtils.loadAnimation(context, R.anim.fg_load_animation);
			imageView.startAnimation(animation);
		} else {
			imageView.setImageResource(resId);
		}
		textView.setText(message);
		Dialog dialog = new Dialog(context, R.style.fg_loading_dialog);
		// Back key and outside taps do not close it; only a dismiss call does.
		dialog.setCancelable(false);
		dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		return dialog;
	}

	public static void scheduleDismiss(int milliseconds) {
		// Requires current to be non-null; with 2000 the dialog closes about two seconds later,
		// while 1000 is only the message code.
		current.show();
		handler.sendEmptyMessageDelayed(1000, milliseconds);
	}
}
