/*
 * Drives one game app under Robolectric, from its splash activity through permissions, boot,
 * channel login, role report, payment, logout, account switch and exit, checking what the player
 * would see. Each concrete subclass names its splash and main activities, the token-check path and
 * the game page, and all subclasses share these tests. setUp resets the process, takes the shared
 * FgServer, clears its recorded paths and marks the channel payment unpaid, so each test starts
 * from the same state. Most tests log in through loggedInPage, then call the page's JS bridge or
 * fire the channel SDK's notifiers directly, and wait for dialogs, toasts or server paths.
 */
package apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Harness.click;
import static support.Harness.dialogWithText;
import static support.Harness.finishPage;
import static support.Harness.waitFor;
import static support.Harness.waitForDialog;
import static support.Harness.webShadow;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.raldania.gamecenter.permission.PermissionManager;
import com.shushan.guopan.R;
import com.velritec.fgsdk.module.user.LoginManager;
import com.velritec.fgsdk.tencent.X5.JsInteration;
import com.velritec.fgsdk.tencent.X5.X5WebView;
import com.velritec.fgsdk.ui.FGMainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import fgserver.FgServer;
import support.Harness;

/**
 * One app from launch to exit, run from its own activities with the FG server stand-in on loopback.
 */
public abstract class AppFlows {

    /**
     * The two runtime permissions the splash asks for; tests grant or deny them as a pair,
     * matching the two-entry result arrays.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    FgServer server;
    /**
     * Set by openMain or by pauseAndResumeReachPageMusic; web and page always read the current
     * one.
     */
    FGMainActivity main;

    abstract Class<? extends Activity> welcomeClass();

    abstract Class<? extends FGMainActivity> mainClass();

    /** The FG server path the app checks the channel token at. */
    abstract String tokenPath();

    /** The game page the app's login ends on, before its query. */
    abstract String gamePage();

    @Before
    public void setUp() {
        Harness.freshProcess();
        server = Harness.server();
        // The server is shared across tests, so its recorded paths are cleared first; path
        // assertions then see only this test's requests.
        server.paths().clear();
        // Each test starts with the channel payment marked unpaid, the answer the pay test expects
        // in its toast.
        Payment.getInstance().setPaid(false);
    }

    private void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    /** MainActivity as the splash opens it once the player granted the permissions. */
    private FGMainActivity openMain() {
        // Permissions are granted before setup, so the activity sees them from its first lifecycle
        // pass.
        grantPermissions();
        main = Robolectric.buildActivity(mainClass()).setup().get();
        return main;
    }

    private String loggedInPage() {
        openMain();
        // Blocks until the web view's last loaded URL starts with gamePage, that is, until login
        // has reached the game page.
        waitFor("game page", () -> gameUrl() != null);
        return gameUrl();
    }

    private String gameUrl() {
        String url = webShadow(web()).getLastLoadedUrl();
        // Only URLs under gamePage count, so a javascript: call or any other URL gives null.
        return url != null && url.startsWith(gamePage()) ? url : null;
    }

    private X5WebView web() {
        return main.findViewById(com.velritec.fgsdk.R.id.fg_webView1);
    }

    private JsInteration page() {
        // The bridge that FGMainActivity.initView registers as "android", taken from the shadow so
        // a test can call it the way page script would.
        return (JsInteration) webShadow(web()).getJavascriptInterface("android");
    }

    /**
     * UID and user name are the same string. The token decides how the server check goes; for
     * example, an empty token is refused in failuresOfferRetryOrExit.
     */
    private UserInfo channelUser(String uid, String token) {
        UserInfo user = new UserInfo();
        user.setUID(uid);
        user.setUserName(uid);
        user.setToken(token);
        return user;
    }

    @Test
    public void launchGrantedOpensMain() {
        // setup runs create, start and resume, so the splash is fully shown before the checks.
        ActivityController<? extends Activity> welcome = Robolectric.buildActivity(welcomeClass()).setup();
        Activity splash = welcome.get();
        // Before the delay the window background is plain white. After 1000 ms it is the start
        // drawable, and permissions have been requested with code 1100.
        assertEquals(android.graphics.Color.WHITE,
                ((android.graphics.drawable.ColorDrawable) splash.getWindow().getDecorView().getBackground()).getColor());
        Harness.pass(1000);
        assertEquals(R.drawable.start, shadowOf(splash.getWindow().getDecorView().getBackground()).getCreatedFromResId());
        assertEquals(1100, shadowOf(splash).getLastRequestedPermission().requestCode);

        grantPermissions();
        // Both results are 0, meaning granted, so the splash starts the main activity and finishes
        // itself.
        splash.onRequestPermissionsResult(1100, PERMISSIONS, new int[]{0, 0});
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(mainClass().getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedShowsRationaleAndBackAsksToExit() {
        Activity splash = Robolectric.buildActivity(welcomeClass()).setup().get();
        Harness.pass(1000);
        // -1 for both is a denial, which brings up the rationale dialog and its settings button.
        splash.onRequestPermissionsResult(1100, PERMISSIONS, new int[]{-1, -1});
        waitForDialog("需要您授予权限才能进行下一步！");
        click("去设置");
        Intent settings = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());

        // Back on the splash asks before exiting, and "点错了" closes that dialog without leaving.
        splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitForDialog("确定退出？");
        click("点错了");
        waitFor("exit dialog closed", () -> dialogWithText("确定退出？") == null);
    }

    @Test
    public void bootShowsStartImageThenInitsChannel() {
        openMain();
        View boot = main.findViewById(com.velritec.fgsdk.R.id.fg_boot_panel);
        assertEquals(View.VISIBLE, boot.getVisibility());
        ImageView start = main.findViewById(com.velritec.fgsdk.R.id.fg_startImage);
        assertEquals(R.drawable.start, shadowOf(start.getDrawable()).getCreatedFromResId());
        // The init notifier is registered by the time setup returns. Failing it with code 1001
        // shows a retry dialog, which closes on click.
        assertNotNull(QuickSDK.getInstance().getInitNotifier());

        QuickSDK.getInstance().getInitNotifier().onFailed("1001", "");
        waitForDialog("初始化失败：1001");
        click("重试");
        waitFor("init again", () -> dialogWithText("初始化失败：1001") == null);
    }

    @Test
    public void deniedOrCancelledPermissionsAskAgain() {
        main = Robolectric.buildActivity(mainClass()).setup().get();
        // Mixed results such as {0, -1} count as a denial and show the rationale dialog.
        main.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, -1});
        waitForDialog("需要您授予权限才能进行下一步！");
        // The dialog is dismissed directly, so the next wait proves that the empty result array
        // opens a fresh one.
        PermissionManager.getInstance(main).dismissDialog();
        assertNull(dialogWithText("需要您授予权限才能进行下一步！"));
        main.onRequestPermissionsResult(1, PERMISSIONS, new int[0]);
        waitForDialog("需要您授予权限才能进行下一步！");
    }

    @Test
    public void loginLoadsGameWithIssuedToken() {
        String url = loggedInPage();
        // The token is everything after "code=" in the game URL. The server must know a user for
        // it and must have seen the token-check path.
        String token = url.substring(url.indexOf("code=") + 5);
        assertNotNull("token issued by the server", server.userOf(token));
        assertTrue(server.paths().contains(tokenPath()));

        // Finishing the load runs onPageFinished, which hides the boot panel, shows the web view
        // and sets isWebViewStatus to true.
        finishPage(web());
        assertEquals(View.GONE, main.findViewById(com.velritec.fgsdk.R.id.fg_boot_panel).getVisibility());
        assertEquals(View.VISIBLE, web().getVisibility());
        assertTrue(main.isWebViewStatus());
    }

    @Test
    public void failuresOfferRetryOrExit() throws Exception {
        openMain();
        // A first login completes first, so the notifier calls below act on an app that is already
        // logged in.
        waitFor("channel login", () -> gameUrl() != null);

        // token check refused
        QuickSDK.getInstance().getLoginNotifier().onSuccess(channelUser("qk-empty", ""));
        waitForDialog("验证用户信息失败");
        assertNotNull(dialogWithText("重新验证"));

        // FG login failed: the channel account is bound to another player, who declines to switch
        LoginManager.setUsername("g-other");
        QuickSDK.getInstance().getLoginNotifier().onSuccess(channelUser("13800000000", "t1"));
        waitForDialog("当前账号已被绑定，是否切换账号？");
        click("否");
        waitForDialog("登录失败，请重新登录");

        // Cancelling shows a toast and asks whether to exit. "登录" restarts the login, which then
        // fails with code -1.
        QuickSDK.getInstance().getLoginNotifier().onCancel();
        waitForDialog("退出游戏吗？");
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
        click("登录");
        QuickSDK.getInstance().getLoginNotifier().onFailed("-1", "");
        waitForDialog("登录失败：-1");
    }

    @Test
    public void roleReportSetsChannelRoleAndFgRole() throws Exception {
        loggedInPage();
        String username = LoginManager.getUsername();
        Object before = User.getInstance().getGameRoleInfo();
        // Without a uid the report is ignored, and the channel's role object stays the very same
        // instance.
        page().uploadUserInfo(new JSONObject().put("roleId", "r9").put("level", "1").toString());
        assertTrue("no uid: nothing is sent", before == User.getInstance().getGameRoleInfo());

        // With uid set to the logged-in username, the role reaches the channel and a createrole
        // request reaches the server.
        page().uploadUserInfo(new JSONObject().put("uid", username).put("roleId", "r9").put("roleName", "刀客")
                .put("level", "1").put("serverId", "s2").put("serverName", "二区").toString());
        assertEquals("r9", User.getInstance().getGameRoleInfo().getGameRoleID());
        assertEquals("1", User.getInstance().getGameRoleInfo().getGameUserLevel());
        waitFor("createrole", () -> server.paths().contains("/api/appsdk/createrole"));
    }

    @Test
    public void payFetchesOrderLoadsRoleAndChannelAnswersUnpaid() throws Exception {
        loggedInPage();
        // Order A1001 leads to getorder and roleinfo requests, then a channel payment with that CP
        // order id. The empty string later is rejected at once with a toast.
        page().pay(new JSONObject().put("order_no", "A1001").toString());
        waitFor("channel pay", () -> "支付失败：订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.paths().contains("/api/appsdk/getorder"));
        assertTrue(server.paths().contains("/api/appsdk/roleinfo"));
        assertEquals("A1001", Payment.getInstance().getLastOrder().getCpOrderID());

        page().pay("");
        assertEquals("支付参数异常，请联系客服", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutAndSwitchGoBackToBootAndLogIn() {
        // Logout shows the boot panel and logs in again. The wait needs a URL that differs from
        // the first, so a repeat of the old page would not satisfy it.
        String first = loggedInPage();
        finishPage(web());
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        assertEquals(View.VISIBLE, main.findViewById(com.velritec.fgsdk.R.id.fg_boot_panel).getVisibility());
        waitFor("login again", () -> gameUrl() != null && !gameUrl().equals(first));

        String second = gameUrl();
        finishPage(web());
        // Paths are cleared here so the final check proves that the switch itself caused a new
        // token check.
        server.paths().clear();
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(channelUser("qk-second", "t2"));
        // The switch first clears the FG API token locally, before the second account's login
        // reloads the game.
        assertNull("FG local logout", LoginManager.getApiToken());
        assertEquals(View.VISIBLE, main.findViewById(com.velritec.fgsdk.R.id.fg_boot_panel).getVisibility());
        waitFor("second account's game", () -> gameUrl() != null && !gameUrl().equals(second));
        assertTrue(server.paths().contains(tokenPath()));
    }

    @Test
    public void backAsksThenExitsThroughSdk() {
        loggedInPage();
        // Back shows an AlertDialog. Confirming ends the game through the SDK, and Harness reports
        // that as ExitCalled with status 0, thrown while time passes.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        try {
            Harness.pass(10);
            // Reached only if no exit happened during the 10 ms pass.
            throw new AssertionError("the game did not end");
        } catch (Harness.ExitCalled exit) {
            assertEquals(0, exit.status);
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void pauseAndResumeReachPageMusic() {
        ActivityController<? extends FGMainActivity> controller;
        grantPermissions();
        // The controller is kept so the test can pause and resume this same activity.
        controller = Robolectric.buildActivity(mainClass()).setup();
        main = controller.get();
        waitFor("game page", () -> gameUrl() != null);
        // Pausing before the page has finished sends no music call. After finishPage, pause sends
        // kzmusic(true) to the page and resume sends kzmusic(false).
        controller.pause();
        assertFalse("no page yet", "javascript:window.kzmusic(true)".equals(webShadow(web()).getLastLoadedUrl()));
        controller.resume();
        finishPage(web());
        controller.pause();
        assertEquals("javascript:window.kzmusic(true)", webShadow(web()).getLastLoadedUrl());
        controller.resume();
        assertEquals("javascript:window.kzmusic(false)", webShadow(web()).getLastLoadedUrl());
    }
}
