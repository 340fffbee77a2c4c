/*
 * Main login chooser: createDialog inflates the layout once per registry entry and wires the
 * guest, other, qq, wx and phone buttons to listeners holding this instance and the activity.
 * DialogInitRunnable reuses that Dialog for later LoginDialog instances, so those listeners keep
 * pointing at the first instance, whose listener field is swapped to the newest caller's.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velritec.fgsdk.R;
import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.module.e.eOption;
import com.velritec.fgsdk.module.user.LoginManager;
import com.velritec.fgsdk.module.user.impl.UserListener;

public class LoginDialog extends BaseDialog {

	LoginDialog self;

	private static final int layoutId = R.layout.fg_main_login_dialog;

	public LoginDialog(Activity activity, UserListener listener) {
		super(activity, listener);
	}

	/**
	 * Only reached on reuse; nothing needs copying to the first instance.
	 */
	@Override
	public void onShow(Activity activity) {

	}

	@Override
	protected Dialog createDialog(Activity activity) {
		WindowManager wm = (WindowManager) activity.getApplication().getSystemService(Context.WINDOW_SERVICE);
		// 80% of the display width, truncated: 1080 px gives 864.
		int width = (int) (wm.getDefaultDisplay().getWidth() * 0.8);
		// Listeners hide through self, the instance that built this view.
		self = this;
		View contentView = LayoutInflater.from(activity).inflate(layoutId, null);
		ImageView visitorLogin = (ImageView) contentView.findViewById(R.id.fg_main_guest_image);
		// Read once at build time, so a reused Dialog keeps the layout chosen when it was first
		// built, even if option or the token changes.
		eOption option = FGSDKApi.option;
		// Switching accounts or already logged in: show the switch title and hide guest login
		if (option == eOption.SWITCHACCOUNT || LoginManager.getApiToken() != null) {
			contentView.findViewById(R.id.fg_three_party_switch_title).setVisibility(View.VISIBLE);
			ImageView closedImage = (ImageView) contentView.findViewById(R.id.fg_switch_close_image_btn);
			closedImage.setVisibility(View.VISIBLE);
			// Closing here clears the whole DialogRegistry rather than just hiding.
			closedImage.setOnClickListener(new SwitchCloseListener(this));
			contentView.findViewById(R.id.fg_three_party_title).setVisibility(View.GONE);
			// In this branch the guest image gets no click listener.
			contentView.findViewById(R.id.fg_main_guest_panel).setVisibility(View.GONE);
		} else {
			contentView.findViewById(R.id.fg_three_party_switch_title).setVisibility(View.GONE);
			visitorLogin.setOnClickListener(new GuestLoginListener(this, activity));
		}
		TextView otherLabel = (TextView) contentView.findViewById(R.id.fg_main_other_text);
		otherLabel.setOnClickListener(new OtherLoginListener(this, activity));
		ImageView qqImage = (ImageView) contentView.findViewById(R.id.fg_main_qq_image);
		qqImage.setOnClickListener(new QqLoginClickListener(this, activity));
		ImageView wxImage = (ImageView) contentView.findViewById(R.id.fg_main_wx_image);
		wxImage.setOnClickListener(new WxLoginClickListener(this, activity));
		ImageView phoneImage = (ImageView) contentView.findViewById(R.id.fg_main_phone_image);
		phoneImage.setOnClickListener(new PhoneLoginClickListener(this, activity));
		Dialog dialog = new Dialog(activity, R.style.fg_loading_dialog);
		// Back key does not close it; only a listener that hides or clears it does.
		dialog.setCancelable(false);
		dialog.setContentView(contentView, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
		return dialog;
	}
}
