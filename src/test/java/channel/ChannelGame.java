/*
 * Gives the library's channel flow a channel whose hooks answer at once and leave traces for
 * ChannelTest. The names of hooks that ran go into calls in order, and the order handed to
 * channelPay and its sign object are kept for assertions. The static settings are copied into
 * config when the activity is created, so a test must fill them before building it. channelToken
 * is the token the fake channel reports on login. Both statics outlive the activity and are reset
 * in ChannelTest.tearDown.
 */
package channel;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.velritec.bean.LoginBean;
import com.velritec.fgsdk.module.pay.bean.PayBean;
import com.velritec.fgsdk.ui.ChannelActivityBinding;
import com.velritec.fgsdk.ui.ChannelActivityHolder;
import com.velritec.fgsdk.ui.ChannelMainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import support.Harness;

/** A channel game's minimal subclass, as a library caller writes it; its channel signs in at once. */
public class ChannelGame extends ChannelMainActivity {
    /**
     * Config keys and values passed to Harness.setConfig in onChannelCreate. A test puts TOKEN_API
     * or ORDER_SIGN_API here before startGame.
     */
    static final Map<String, String> settings = new HashMap<>();
    /**
     * The token reported on login. ChannelTest empties it for a second start and expects the
     * verify-failed dialog.
     */
    static String channelToken = "ch-token";

    /**
     * Hook names in the order they ran. A plain start gives "[init, login]", and a role upload
     * adds "role " plus the role name.
     */
    final List<String> calls = new ArrayList<>();
    PayBean paid;
    JSONObject paidSign;
    boolean homePressed;

    @Override
    protected void onChannelCreate(Bundle savedInstanceState) {
        settings.forEach(Harness::setConfig);
    }

    @Override
    protected void channelInit(ChannelActivityBinding bind) {
        calls.add("init");
        // Reports init success straight away, so login follows directly after "init".
        bind.onInitSuccess();
    }

    @Override
    protected void channelLogin(LoginBean loginBean, ChannelActivityHolder holder) {
        calls.add("login");
        loginBean.setOpenid("10001");
        loginBean.setNickname("渠道玩家");
        try {
            // The uid and token passed here are the channel's login result. Wrapping JSONException
            // keeps the hook's signature free of checked exceptions.
            holder.onLoginSuccess(new JSONObject().put("uid", "10001").put("token", channelToken), null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void channelCheckTokenBack(LoginBean loginBean, JSONObject jsonObject) {
        calls.add("token checked");
    }

    @Override
    protected void channelOrderSign(JSONObject params, JSONObject extraParams, PayBean iPay) {
        try {
            // Copies the order id into the params to be signed. ChannelTest expects order_no back
            // in the sign object that channelPay receives.
            params.put("order_no", iPay.getOrderid());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void channelPay(PayBean iPay, JSONObject signObject) {
        paid = iPay;
        // paidSign stays null when no ORDER_SIGN_API is set, which the first ChannelTest case
        // asserts.
        paidSign = signObject;
    }

    @Override
    protected void submitChannelRole() {
        // The name comes from getGameRoleInfo, not from the page's JSON. So tests wait for the
        // name they expect the library to hold, such as 剑客.
        calls.add("role " + getGameRoleInfo().getRoleName());
    }

    @Override
    public void onChannelHomePressed() {
        homePressed = true;
    }

    @Override
    protected void channelOrderSign(String token_key, JSONObject params, JSONObject extraParams) {
    }

    @Override
    protected void channelExit() {
    }

    @Override
    protected void afterInitView() {
    }

    @Override
    protected void onChannelResume() {
    }

    @Override
    protected void onChannelPause() {
    }

    @Override
    protected void onChannelStop() {
    }

    @Override
    protected void onChannelDestroy() {
    }

    @Override
    protected boolean onChannelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected boolean onChannelKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onChannelBackPressed() {
    }

    @Override
    protected void onChannelActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onChannelStart() {
    }

    @Override
    protected void onChannelRestart() {
    }

    @Override
    protected void onChannelNewIntent(Intent intent) {
    }
}
