/*
 * User center dialog opened from the floating button. onCreate fills it from the fg_user_info JSON
 * in PrefsStore. A stored user shows its ID and a logout button; an absent or empty value shows
 * placeholders and a login button through showLoggedOut. The close icon, the login button and a
 * finished logout each end in dismiss.
 */
package com.velritec.fgsdk.module.floatmenu;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritec.fgsdk.R;
import com.velritec.fgsdk.utils.PrefsStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户中心页面的展示
 * 点击头像出现
 */
public class LoginDialog extends Dialog {

    public LoginDialog(@NonNull Context context) {
        super(context, R.style.float_custom_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.ccl_dialog_floatcenter);

        // The view fields are assigned only here, so showLoggedOut may be called only after
        // onCreate has run, which happens on the first show.
        nicknameView = ((TextView) findViewById(R.id.float_center_nickname));
        idView = ((TextView) findViewById(R.id.float_center_username));
        balanceView = ((TextView) findViewById(R.id.float_center_balance));
        switchButton = ((TextView) findViewById(R.id.float_center_switch_account));

        PrefsStore prefsStore = new PrefsStore(this.getContext());
        String currentUserStr = prefsStore.getString("fg_user_info");
        if (currentUserStr != null && !"".equals(currentUserStr)) {
            try {
                JSONObject map = new JSONObject(currentUserStr);

                // optString returns an empty string for a missing key, so a record without
                // username shows a bare ID： label.
                idView.setText("ID：" + map.optString("username"));
                map.optString("nickname");
                map.optString("");

                switchButton.setText("注销账号");
                switchButton.setOnClickListener(new AccountSwitchListener(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {//匿名状态
            showLoggedOut();
        }

        ((ImageView) findViewById(R.id.float_center_close)).setOnClickListener(new CloseClickListener(this));
    }

    /**
     * LogoutCallback also calls this to reset the views before the dialog closes.
     */
    final void showLoggedOut() {
        nicknameView.setText("--");
        idView.setText("ID：--");
        balanceView.setText("余额：0");
        switchButton.setText("登陆");
        switchButton.setOnClickListener(new LoginClickListener(this));
    }

    private TextView nicknameView;
    private TextView idView;
    private TextView balanceView;
    private TextView switchButton;
}
