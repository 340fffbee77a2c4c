/*
 * Drives the SDK's user flows through its own dialogs: each test calls an FGSDKApi entry point,
 * clicks and types into the latest dialog by view id, and runs the main looper until an Auth
 * listener holds a record. The server from the base case records request paths, issues codes and
 * maps tokens to users, so results are checked against what it handed out. Login state kept in
 * LoginManager statics and the fg_user_info preference carries across steps within a test.
 */
package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static support.Harness.click;
import static support.Harness.waitFor;
import static support.Harness.waitForDialog;

import android.app.Dialog;
import android.view.View;

import com.velritec.fgsdk.R;
import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.module.e.eLogin;
import com.velritec.fgsdk.module.user.LoginManager;
import com.velritec.fgsdk.module.user.bean.RetRecord;
import com.velritec.fgsdk.ui.dialog.FGCustomDialogUtils;
import com.velritec.fgsdk.utils.PrefsStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import support.Harness;

/** Login, phone login, account switch, third-party dialog, logout, exit, user query. */
public class SdkUserTest extends SdkCase {

    /**
     * Robolectric's most recently shown dialog, which may since have been hidden or dismissed, so
     * callers check isShowing where that matters.
     */
    private Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /** Shown and not hidden. */
    private static boolean visible(Dialog dialog) {
        // Dialog.hide leaves isShowing true and only hides the decor view, so both checks are
        // needed to tell a hidden dialog from a visible one.
        return dialog.isShowing() && dialog.getWindow().getDecorView().getVisibility() == View.VISIBLE;
    }

    /** From a showing login dialog: phone, number, code sent by the server, four digits. */
    private void phoneLogin(String phone) {
        clickIn(latest(), R.id.fg_main_phone_image);
        Dialog phoneDialog = latest();
        type(phoneDialog, R.id.fg_other_dialog_phone_edit, phone);
        clickIn(phoneDialog, R.id.fg_other_dialog_send_code_btn);
        // The code dialog may not exist right after the click, so the looper runs until a showing
        // dialog holds the first code box.
        waitFor("code dialog", () -> latest().findViewById(R.id.fg_verify_code_one) != null && latest().isShowing());
        String code = server.codeFor(phone);
        int[] boxes = {R.id.fg_verify_code_one, R.id.fg_verify_code_two, R.id.fg_verify_code_three, R.id.fg_verify_code_four};
        Dialog verify = latest();
        // One digit per box in order, so a code of 5071 fills them with 5, 0, 7 and 1; the code
        // needs at least four characters, and no submit click follows, as callers wait for the
        // listener next.
        for (int i = 0; i < 4; i++) {
            type(verify, boxes[i], code.substring(i, i + 1));
        }
    }

    @Test
    public void guestLoginStoresUserAndCachedTokenLogsStraightIn() throws Exception {
        // This first call opens the phone dialog and closes it without logging in; its listener
        // must stay silent once a later login call takes over.
        Auth closed = new Auth();
        FGSDKApi.login(closed);
        clickIn(latest(), R.id.fg_main_phone_image);
        clickIn(latest(), R.id.fg_other_close_image);
        Auth auth = new Auth();
        FGSDKApi.login(auth);
        // Request count before the click, so the check below shows that picking that login icon
        // records the login type and sends nothing.
        int posted = server.paths().size();
        clickIn(latest(), R.id.fg_main_qq_image);
        assertEquals(eLogin.QQ, LoginManager.getLoginType());
        assertEquals(posted, server.paths().size());

        clickIn(latest(), R.id.fg_main_guest_image);
        waitFor("guest login", () -> auth.record != null);
        // 1001 is the errno these tests expect from every successful login.
        assertEquals(1001, auth.record.getErrno());
        assertNull("a new login call reports to its own listener", closed.record);
        String token = auth.record.getData().getString("api_token");
        assertEquals(server.userOf(token), auth.record.getData().getString("username"));
        assertTrue(new PrefsStore(host).getString("fg_user_info").contains(token));

        // With a token and user stored, login reports at once with no dialog, so the record is
        // read without waiting and carries the same token.
        Auth again = new Auth();
        FGSDKApi.login(again);
        assertEquals(1001, again.record.getErrno());
        assertEquals(token, again.record.getData().getString("api_token"));
    }

    @Test
    public void tokenWithoutStoredUserOrBeanlessLoginReportsInsteadOfCrashing() {
        // A token held only in memory, with no stored user, does not count as logged in: login
        // still opens the main dialog.
        LoginManager.setApiToken("t-in-memory");
        FGSDKApi.login(new Auth());
        waitFor("login dialog", () -> latest() != null && latest().findViewById(R.id.fg_main_phone_image) != null && latest().isShowing());

        Auth anzhi = new Auth();
        // A platform login type reports errno 0 through the listener instead of throwing.
        LoginManager.login(eLogin.ANZHI, host, anzhi);
        waitFor("platform login", () -> anzhi.record != null);
        assertEquals(0, anzhi.record.getErrno());
    }

    @Test
    public void phoneLoginChecksNumberThenLogsInWithCode() throws Exception {
        Auth auth = new Auth();
        FGSDKApi.login(auth);
        clickIn(latest(), R.id.fg_main_phone_image);
        Dialog phone = latest();
        assertFalse(shown(phone, R.id.fg_phone_no_edit_clear_img));
        type(phone, R.id.fg_other_dialog_phone_edit, "12345");
        assertTrue(shown(phone, R.id.fg_phone_no_edit_clear_img));
        clickIn(phone, R.id.fg_other_dialog_send_code_btn);
        // A five-digit number is rejected locally with a format dialog, and no code request
        // reaches the server.
        waitForDialog("请输入正确格式的手机号");
        assertFalse(server.paths().contains("/api/appsdk/logincode"));

        type(phone, R.id.fg_other_dialog_phone_edit, "15012345678");
        clickIn(phone, R.id.fg_other_dialog_send_code_btn);
        waitFor("code dialog", () -> latest().findViewById(R.id.fg_verify_code_one) != null);
        Dialog verify = latest();
        // Back on the code dialog re-shows the phone dialog; back on the phone dialog returns to
        // the main login dialog.
        clickIn(verify, R.id.fg_verify_code_back_image);
        assertTrue("back to the phone dialog", visible(phone));
        assertFalse(visible(verify));
        clickIn(phone, R.id.fg_other_back_main_text);
        assertFalse(visible(phone));
        assertNotNull(latest().findViewById(R.id.fg_main_phone_image));

        phoneLogin("13912345678"); // corrected after Back: the code goes to this number
        waitFor("phone login", () -> auth.record != null);
        assertEquals(1001, auth.record.getErrno());
        // The server names a new phone user u plus the number, showing the code went to the
        // corrected number.
        assertEquals("u13912345678", auth.record.getData().getString("username"));
    }

    @Test
    public void switchAccountShowsSwitchModeAndBoundAccountAsksToSwitch() throws Exception {
        // With game type 0 newLogin reuses the cached login; type 1 later sends it to the
        // listener's third-party auth.
        server.setGameType(0);
        guestLogin();
        Auth switching = new Auth();
        FGSDKApi.switchAccount(switching);
        waitFor("switch dialog", () -> latest().findViewById(R.id.fg_three_party_switch_title) != null && latest().isShowing());
        assertTrue(shown(latest(), R.id.fg_three_party_switch_title));
        assertTrue(shown(latest(), R.id.fg_switch_close_image_btn));
        // In switch mode the guest panel is gone, so a guest login cannot be chosen here.
        assertEquals(View.GONE, latest().findViewById(R.id.fg_main_guest_panel).getVisibility());

        phoneLogin("13800000000");
        // This number belongs to another account, so a confirm dialog appears; accepting reports
        // that account's user, u10001, not u plus the number.
        click("是");
        waitFor("switched", () -> switching.record != null);
        assertEquals("u10001", switching.record.getData().getString("username"));

        Auth platform = new Auth();
        FGSDKApi.newLogin(platform);
        waitFor("cached login", () -> platform.record != null);
        assertEquals(1001, platform.record.getErrno());
        server.setGameType(1);
        Auth thirdParty = new Auth();
        FGSDKApi.newLogin(thirdParty);
        waitFor("third party auth", () -> thirdParty.doAuth);
    }

    @Test
    public void boundAccountDeclinedReportsFailure() {
        guestLogin();
        Auth auth = new Auth();
        FGSDKApi.switchAccount(auth, null);
        phoneLogin("13800000000");
        click("否");
        waitFor("declined", () -> auth.record != null);
        // Declining reports status code 109 with errno 0 instead of a login.
        assertEquals(109, auth.record.getStatusCode());
        assertEquals(0, auth.record.getErrno());
    }

    @Test
    public void thirdPartyDialogRunsGuestOrTheirAuth() throws Exception {
        Auth auth = new Auth();
        FGSDKApi.tpLogin("微信", R.drawable.fg_wx, auth, new FGCustomDialogUtils(host));
        Dialog dialog = latest();
        assertNotNull(Harness.findText(dialog.getWindow().getDecorView(), "微信"));
        // Tapping the icon calls the listener's auth at once and dismisses the dialog.
        clickIn(dialog, R.id.fg_thirdpart_icon);
        assertTrue(auth.doAuth);
        assertFalse(dialog.isShowing());

        FGSDKApi.tpLogin("微信", R.drawable.fg_wx, auth, new FGCustomDialogUtils(host));
        clickIn(latest(), R.id.fg_main_guest_image);
        waitFor("game page", () -> Harness.webShadow(host.web()).getLastLoadedUrl() != null);
        String url = Harness.webShadow(host.web()).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:18089/game/h5?code="));
        // The value after the five characters of code= must be a token the server issued for the
        // guest.
        assertNotNull(server.userOf(url.substring(url.indexOf("code=") + 5)));
    }

    @Test
    public void logoutConfirmsAndClearsUser() {
        AtomicReference<RetRecord> out = new AtomicReference<>();
        FGSDKApi.loginOut(out::set);
        // Without a login the listener is called at once with a message, no dialog.
        assertEquals("尚未登录！", out.get().getMessage());

        guestLogin();
        FGSDKApi.loginOut(out::set);
        click("坚决清空");
        assertEquals(1001, out.get().getErrno());
        // Confirming clears both the stored user info and the in-memory token; quickLogOut below
        // clears the token with no confirm dialog.
        assertNull(new PrefsStore(host).getString("fg_user_info"));
        assertNull(LoginManager.getApiToken());

        guestLogin();
        FGSDKApi.quickLogOut();
        assertNull(LoginManager.getApiToken());
    }

    @Test
    public void exitAsksFirst() {
        boolean[] exited = {false};
        FGSDKApi.exitGame(() -> exited[0] = true);
        // Declining leaves the callback unrun; only the confirming button calls it.
        click("不，再等等");
        assertFalse(exited[0]);
        FGSDKApi.exitGame(() -> exited[0] = true);
        click("我意已决");
        assertTrue(exited[0]);
    }

    @Test
    public void queryUserNeedsLogin() throws Exception {
        AtomicReference<RetRecord> user = new AtomicReference<>();
        FGSDKApi.queryUser(user::set);
        waitForDialog("请先登陆");

        String username = guestLogin().getData().getString("username");
        FGSDKApi.queryUser(user::set);
        waitFor("user", () -> user.get() != null);
        assertEquals(username, user.get().getData().getString("username"));

        user.set(null);
        // An unknown token still reaches the server, which answers with a refusal message.
        LoginManager.setApiToken("t-unknown");
        FGSDKApi.queryUser(user::set);
        waitFor("refusal", () -> user.get() != null);
        assertEquals("用户不存在", user.get().getMessage());
    }
}
