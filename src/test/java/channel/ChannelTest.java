/*
 * Drives the library's channel activity, permission splash and application through ChannelGame,
 * ChannelSplash and ChannelApp against the Harness server. startGame builds ChannelGame and polls
 * until its web view has loaded a URL. Tests then use the page's JavaScript bridge to upload roles
 * and pay, and assert on the hooks ChannelGame recorded. Each test clears the server's path log
 * first, and tearDown resets ChannelGame's statics because they outlive each activity.
 */
package channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Harness.click;
import static support.Harness.waitFor;
import static support.Harness.waitForDialog;
import static support.Harness.webShadow;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.shushan.guopan.R;
import com.velritec.fgsdk.tencent.X5.ChannelWebBridge;
import com.velritec.fgsdk.tencent.X5.X5WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import fgserver.FgServer;
import support.Harness;

/** ChannelMainActivity, ChannelPermissionActivity and FGApplication. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChannelApp.class)
public class ChannelTest {

    FgServer server;
    ChannelGame game;

    @Before
    public void setUp() {
        Harness.freshProcess();
        server = Harness.server();
        server.setGameType(-1);
        // Cleared so assertions on paths() see only the requests made by this test.
        server.paths().clear();
    }

    @After
    public void tearDown() {
        // Without this, one test's TOKEN_API, ORDER_SIGN_API or empty token would carry into the
        // next test.
        ChannelGame.settings.clear();
        ChannelGame.channelToken = "ch-token";
    }

    private X5WebView web() {
        return game.findViewById(com.velritec.fgsdk.R.id.fg_webView1);
    }

    private String startGame() {
        // setup() runs create, start and resume. The game URL arrives later, so the loaded URL is
        // polled for instead of read at once.
        game = Robolectric.buildActivity(ChannelGame.class).setup().get();
        waitFor("game page", () -> webShadow(web()).getLastLoadedUrl() != null);
        return webShadow(web()).getLastLoadedUrl();
    }

    @Test
    public void channelLoginReachesGamePageAndPaysThroughChannel() {
        String url = startGame();
        assertTrue(url, url.startsWith("http://127.0.0.1:18089/game/h5?code="));
        // The login code is the text after "code=" (index of "code=" plus its 5 characters). The
        // server maps it back to a user: the channel's openid 10001 is expected as u10001.
        assertEquals("u10001", server.userOf(url.substring(url.indexOf("code=") + 5)));
        assertEquals("[init, login]", game.calls.toString());
        // openprep is expected on this path even though no TOKEN_API is set.
        assertTrue(server.paths().contains("/api/appsdk/openprep"));
        Harness.finishPage(web());
        // Once the page has finished loading, the boot panel is expected to be hidden.
        assertEquals(View.GONE, game.findViewById(com.velritec.fgsdk.R.id.fg_boot_panel).getVisibility());

        // The bridge is the object registered under the name "android", the same one a game page
        // would call.
        ChannelWebBridge page = (ChannelWebBridge) webShadow(web()).getJavascriptInterface("android");
        page.uploadUserInfo("{\"roleId\":\"r1\"}");
        waitFor("channel role", () -> game.calls.contains("role 剑客"));
        page.pay("{\"order_no\":\"A1001\"}");
        waitFor("channel pay", () -> game.paid != null);
        assertEquals("A1001", game.paid.getOrderid());
        // With no ORDER_SIGN_API set, the channel is paid with a null sign object.
        assertNull("no order sign API", game.paidSign);

        // Home presses arrive as a close-system-dialogs broadcast with reason "homekey". This
        // broadcast should reach onChannelHomePressed.
        game.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        Harness.pass(0);
        assertTrue(game.homePressed);
    }

    @Test
    public void tokenAndOrderSignApisWhenSet() throws Exception {
        // Settings are copied into config in onChannelCreate, so they must be put before
        // startGame.
        ChannelGame.settings.put("TOKEN_API", "/api/appsdk/quickverify");
        ChannelGame.settings.put("ORDER_SIGN_API", "/api/appsdk/ordersign");
        startGame();
        // With TOKEN_API set, channelCheckTokenBack runs and the server sees the quickverify
        // request.
        assertTrue(game.calls.contains("token checked"));
        assertTrue(server.paths().contains("/api/appsdk/quickverify"));

        ChannelWebBridge page = (ChannelWebBridge) webShadow(web()).getJavascriptInterface("android");
        // upgradeRoleInfo, like uploadUserInfo, is expected to end in submitChannelRole even with
        // an empty JSON object.
        page.upgradeRoleInfo("{}");
        waitFor("channel role", () -> game.calls.contains("role 剑客"));
        page.pay("{\"order_no\":\"A1002\"}");
        waitFor("signed pay", () -> game.paid != null);
        // With ORDER_SIGN_API set, the sign object carries the order_no that channelOrderSign put
        // in, plus a sign field.
        assertEquals("A1002", game.paidSign.getString("order_no"));
        assertNotNull(game.paidSign.getString("sign"));

        // A second start with an empty channel token is expected to fail the token check and show
        // the verify-failed dialog.
        ChannelGame.channelToken = "";
        Robolectric.buildActivity(ChannelGame.class).setup();
        waitForDialog("验证用户信息失败");
    }

    @Test
    public void noNetworkAsksToSetItUpAndReloads() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the real network can be restored later in the test.
        NetworkInfo active = network.getActiveNetworkInfo();
        NetworkInfo offline = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED);
        shadowOf(network).setActiveNetworkInfo(offline);
        game = Robolectric.buildActivity(ChannelGame.class).setup().get();
        waitForDialog("网络连接异常，请检查网络");
        click("设置网络");
        // The set-network button opens system settings for a result. Returning from it while still
        // offline and pressing reload must not start the channel.
        Intent settings = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_SETTINGS, settings.getAction());
        shadowOf(game).receiveResult(settings, 0, null);
        click("重新加载");
        assertTrue("still offline", game.calls.isEmpty());

        shadowOf(network).setActiveNetworkInfo(active);
        // With the network back, reload starts the game, and channelInit runs before channelLogin.
        click("重新加载");
        waitFor("game starts", () -> game.calls.contains("login"));
        assertEquals("the channel is set up first", "init", game.calls.get(0));

        // back from the settings with the network on
        shadowOf(network).setActiveNetworkInfo(offline);
        game = Robolectric.buildActivity(ChannelGame.class).setup().get();
        click("设置网络");
        settings = shadowOf(game).getNextStartedActivityForResult().intent;
        shadowOf(network).setActiveNetworkInfo(active);
        // No reload click is made this time, so the activity result from settings alone must start
        // the game.
        shadowOf(game).receiveResult(settings, 0, null);
        waitFor("game starts", () -> game.calls.contains("login"));
    }

    @Test
    public void splashAsksPermissionsThenOpensGameAndAppSetsUp() {
        // The flag is set by ChannelApp.initTPParams during application setup, before any splash
        // is built.
        assertTrue(ChannelApp.tpParams);
        ChannelSplash splash = Robolectric.buildActivity(ChannelSplash.class).setup().get();
        ImageView image = splash.findViewById(com.velritec.fgsdk.R.id.fg_welcome_iv);
        assertEquals(R.drawable.start, shadowOf(image.getDrawable()).getCreatedFromResId());
        // The splash asks with request code 1100. The same code is fed back to
        // onRequestPermissionsResult below.
        assertEquals(1100, shadowOf(splash).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The result arrays are empty. The permissions are granted just above, and the splash is
        // still expected to open ChannelGame and finish.
        splash.onRequestPermissionsResult(1100, new String[0], new int[0]);
        assertEquals(ChannelGame.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
