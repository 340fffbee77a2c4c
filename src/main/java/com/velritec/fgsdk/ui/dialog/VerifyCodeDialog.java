/*
 * Four-box verification code entry for phone login. createDialog builds the boxes, a LinkedHashMap
 * from box id to digit and one watcher per box; each watcher moves focus, records its digit and
 * calls submitCode, which logs in with phone once the join is four characters. The Dialog is built
 * once per registry entry, so the watchers, self and codeMap belong to the first instance.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velritec.fgsdk.R;
import com.velritec.fgsdk.module.e.eLogin;
import com.velritec.fgsdk.module.user.LoginManager;
import com.velritec.fgsdk.module.user.impl.UserListener;
import com.velritec.fgsdk.utils.LibSysUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class VerifyCodeDialog extends BaseDialog {

	private static final int layoutId = R.layout.fg_verify_code_dialog;

	private InputMethodManager inputMethodManager;

	EditText codeOne;

	EditText codeTwo;

	EditText codeThree;

	EditText codeFour;

	VerifyCodeDialog self;

	/**
	 * Holds one entry per box in box order; an empty string marks an empty box.
	 */
	Map<Integer, String> codeMap;

	private String phone;

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Concatenates the slots in insertion order, one to four; empty slots add nothing, so
	 * "1","","3","4" gives "134".
	 */
	private String joinCodes() {
		Iterator<Map.Entry<Integer, String>> iterator = codeMap.entrySet().iterator();
		String code = "";
		while (iterator.hasNext()) {
			String value = iterator.next().getValue();
			code += value;
		}
		return code;
	}

	// Logs in once all four digits have been entered
	final String submitCode(Activity activity) {
		String code = joinCodes();
		// Every watcher calls this on each change, so a short or empty join simply returns.
		if (code == null || LibSysUtils.isEmpty(code) || code.length() != 4) {
			return null;
		}
		LoginManager.login(eLogin.PHONE, activity, getListener(), phone, code);
		return null;
	}

	public VerifyCodeDialog(Activity activity, UserListener listener) {
		super(activity, listener);
	}

	/**
	 * Must see phone already set: it copies whatever phone holds when the init runnable runs onto
	 * the registered instance.
	 */
	@Override
	public void onShow(Activity activity) {
		// The reused Dialog's watchers submit through the first instance, so it takes this number.
		((VerifyCodeDialog) DialogRegistry.find(getClass().getName())).phone = phone;
	}

	@Override
	protected Dialog createDialog(Activity activity) {
		WindowManager wm = (WindowManager) activity.getApplication().getSystemService(Context.WINDOW_SERVICE);
		// 80% of display width; 720 px gives 576.
		int width = (int) (wm.getDefaultDisplay().getWidth() * 0.8);
		View contentView = LayoutInflater.from(activity).inflate(layoutId, null);
		// self lets BackClickListener hide the instance that owns this view.
		self = this;
		codeMap = new LinkedHashMap<Integer, String>();
		codeOne = (EditText) contentView.findViewById(R.id.fg_verify_code_one);
		codeTwo = (EditText) contentView.findViewById(R.id.fg_verify_code_two);
		codeThree = (EditText) contentView.findViewById(R.id.fg_verify_code_three);
		codeFour = (EditText) contentView.findViewById(R.id.fg_verify_code_four);
		// Prefilling in box order fixes the LinkedHashMap iteration order; later puts reuse these
		// keys and keep it.
		codeMap.put(R.id.fg_verify_code_one, "");
		codeMap.put(R.id.fg_verify_code_two, "");
		codeMap.put(R.id.fg_verify_code_three, "");
		codeMap.put(R.id.fg_verify_code_four, "");
		codeOne.setCursorVisible(false);
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(codeOne, InputMethodManager.SHOW_FORCED);
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		codeOne.addTextChangedListener(new FirstCodeWatcher(this, activity));
		codeTwo.addTextChangedListener(new SecondCodeWatcher(this, activity));
		codeThree.addTextChangedListener(new ThirdCodeWatcher(this, activity));
		codeFour.addTextChangedListener(new FourthCodeWatcher(this, activity));
		ImageView backButton = (ImageView) contentView.findViewById(R.id.fg_verify_code_back_image);
		backButton.setOnClickListener(new BackClickListener(this, activity));
		Dialog dialog = new Dialog(activity, R.style.fg_loading_dialog);
		dialog.setCancelable(false);
		dialog.setContentView(contentView, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
		return dialog;
	}

	/**
	 * Each setText fires that box's watcher, which blanks its slot; run in order one to four,
	 * focus ends where the fourth watcher sends it, box three.
	 */
	final void clearCodes() {
		codeOne.setText("");
		codeTwo.setText("");
		codeThree.setText("");
		codeFour.setText("");
	}
}
