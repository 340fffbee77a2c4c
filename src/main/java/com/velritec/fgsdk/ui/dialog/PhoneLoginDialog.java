/*
 * Phone number step of phone login. createDialog inflates the layout and forces the soft keyboard
 * up for the number field. It also wires the send-code, back, close and clear buttons to listeners
 * that reach back into this object's package-private fields. Sending a code posts a signed request
 * to the login-code API, and SendCodeCallback moves on to code entry when the server accepts it.
 * The user listener passed in is carried to each dialog opened from here.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velritec.fgsdk.R;
import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.module.http.HttpRequest;
import com.velritec.fgsdk.module.user.LoginManager;
import com.velritec.fgsdk.module.user.impl.UserListener;
import com.velritec.fgsdk.utils.SignUtils;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"UnusedReturnValue", "unused"})
public class PhoneLoginDialog extends BaseDialog {

    private static final int layoutId = R.layout.fg_other_login_dialog;

    // Kept so that the back button can hide the keyboard; it is set in createDialog and again in
    // onShow.
    InputMethodManager inputMethodManager;
    // Read by the send-code and clear listeners, and watched by PhoneTextWatcher.
    EditText phoneEdit;
    ImageView clearImage;
    // Points at this dialog itself. It is set in createDialog, so it stays null until then; the
    // listeners call hide or dismiss on it.
    PhoneLoginDialog phoneDialog;

    public PhoneLoginDialog(Activity activity, UserListener listener) {
        super(activity, listener);
    }

    @Override
    protected Dialog createDialog(Activity activity) {
        Application application = activity.getApplication();
        WindowManager windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // The width is 80% of the display width, truncated to whole pixels: a 1080 px display
        // gives 864, and 1081 px gives 864.8, which is cut to 864.
        int dialogWidth = (int) (display.getWidth() * 0.8);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View rootView = inflater.inflate(layoutId, null);

        phoneDialog = this;
        phoneEdit = rootView.findViewById(R.id.fg_other_dialog_phone_edit);
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks for the keyboard while the dialog is built; onShow repeats the same two calls.
        inputMethodManager.showSoftInput(phoneEdit, InputMethodManager.SHOW_FORCED);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        Button sendCode = rootView.findViewById(R.id.fg_other_dialog_send_code_btn);
        sendCode.setOnClickListener(new PhoneSendCodeClickListener(this, activity));

        ImageView backMain = rootView.findViewById(R.id.fg_other_back_main_text);
        backMain.setOnClickListener(new PhoneBackClickListener(this, activity));

        ImageView closeCode = rootView.findViewById(R.id.fg_other_close_image);
        closeCode.setOnClickListener(new PhoneCloseClickListener(this));

        clearImage = rootView.findViewById(R.id.fg_phone_no_edit_clear_img);
        clearImage.setOnClickListener(new PhoneClearClickListener(this));

        // Not cancelable, so the back key does not close it; the close and back buttons are the
        // way out.
        Dialog loadingDialog = new Dialog(activity, R.style.fg_loading_dialog);
        loadingDialog.setCancelable(false);
        // Uses the computed width from above, with the height matching the parent.
        loadingDialog.setContentView(rootView, new LinearLayout.LayoutParams(dialogWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        return loadingDialog;
    }

    @Override
    public void onShow(Activity activity) {
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(phoneEdit, InputMethodManager.SHOW_FORCED);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    // The request is sent even if building params threw, and it then carries whatever fields were
    // put before the failure.
    public void requestLoginCode(final Activity activity, final String phone) {
        JSONObject params = new JSONObject();
        try {
            // The current time in milliseconds.
            params.put("regtime", System.currentTimeMillis());
            params.put("sdkappid", FGSDKApi.getConfig("SDK_APP_ID"));
            params.put("channel_id", FGSDKApi.getConfig("CHANNEL_ID"));
            params.put("phone", phone);
            params.put("username", LoginManager.getUsername());
            params.put("token", LoginManager.getApiToken());
            // The sign covers only the fields put above, because it is computed before it is
            // added. It is the MD5 of buildSignString over those fields, with "&key=" and the
            // FG_APP_KEY config appended.
            params.put("sign", SignUtils.md5(SignUtils.buildSignString(params) + "&key=" + FGSDKApi.getConfig("FG_APP_KEY")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The API_URL config with the logincode path appended.
        String url = FGSDKApi.getConfig("API_URL") + "/api/appsdk/logincode";
        // The callback gets the phone number so that the next dialog can use it.
        new HttpRequest()
                .setUrl(url)
                .setBody(params)
                .sendAsync(new SendCodeCallback(this, activity, phone));
    }
}
