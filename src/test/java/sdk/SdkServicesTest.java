/*
 * Checks the SDK's smaller services through FGSDKApi and its utilities against the Harness server.
 * These include real-name auth, the open-service check and its countdown, role submit and load,
 * host URLs, token check, cache and dialogs. One test points API_URL at a server that answers with
 * no body and then at a closed port, expecting callbacks to receive null. Others check record
 * parsing, string encoding, sign strings, MD5 and the device report. Answers arrive
 * asynchronously, so tests poll with waitFor, and Harness.pass advances time for countdowns and
 * self-closing messages.
 */
package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Harness.click;
import static support.Harness.dialogWithText;
import static support.Harness.waitFor;
import static support.Harness.waitForDialog;

import android.Manifest;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.velritec.bean.DialogInfo;
import com.velritec.fgsdk.R;
import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.module.gamerole.LoadRoleListener;
import com.velritec.fgsdk.module.gamerole.RoleActionCallback;
import com.velritec.fgsdk.module.gamerole.RoleInfo;
import com.velritec.fgsdk.module.gamerole.RoleInfoListener;
import com.velritec.fgsdk.module.realName.ui.RealNameAuthActivity;
import com.velritec.fgsdk.module.user.bean.RetRecord;
import com.velritec.fgsdk.utils.LibSysUtils;
import com.velritec.fgsdk.utils.MessageUtils;
import com.velritec.fgsdk.utils.PrefsStore;
import com.velritec.fgsdk.utils.RetRecordParser;
import com.velritec.fgsdk.utils.SignUtils;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import support.Harness;

/** Real-name auth, open-service notice, roles, helpers, device report. */
public class SdkServicesTest extends SdkCase {

    @Test
    public void realNameAuthNeedsLoginAndBothFields() throws Exception {
        AtomicReference<RetRecord> verified = new AtomicReference<>();
        FGSDKApi.startRealNameAuth(verified::set);
        // Before any login, the call is expected to show the login-first dialog.
        waitForDialog("请先登陆");

        guestLogin();
        FGSDKApi.startRealNameAuth(verified::set);
        // After login, the auth screen is started for a result with request code 2000. Robolectric
        // does not launch started activities, so the test builds it from the captured intent.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(2000, started.requestCode);
        RealNameAuthActivity screen = Robolectric.buildActivity(RealNameAuthActivity.class, started.intent).setup().get();
        ((EditText) screen.findViewById(R.id.fg_realname_name_edit)).setText("张三");
        // With only the name filled in, the screen rejects the form locally, so no realname
        // request reaches the server.
        screen.findViewById(R.id.fg_realname_submit_btn).performClick();
        waitForDialog("请输入姓名和身份证号");
        assertFalse(server.paths().contains("/api/appsdk/realname"));

        ((EditText) screen.findViewById(R.id.fg_realname_idcard_edit)).setText("11010519491231002X");
        // With both fields filled, the request goes out, the callback gets errno 1001 and the
        // screen finishes.
        screen.findViewById(R.id.fg_realname_submit_btn).performClick();
        waitFor("verified", () -> verified.get() != null);
        assertEquals(1001, verified.get().getErrno());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void openServiceCallsBackWhenOpenOrAfterCountdown() throws Exception {
        AtomicReference<JSONObject> result = new AtomicReference<>();
        FGSDKApi.checkOpenService(result::set);
        // With the server's current open time, the callback receives the date without any waiting.
        waitFor("open", () -> result.get() != null);
        assertEquals("2024-01-01 10:00", result.get().getString("date"));

        result.set(null);
        // The open time is moved 3 s past now, in seconds, as currentTimeMillis()/1000 gives.
        server.setOpenTime("27", System.currentTimeMillis() / 1000 + 3);
        try {
            FGSDKApi.checkOpenService(result::set);
            waitForDialog("新服将于2024-01-01 10:00开启，敬请期待！");
            Dialog dialog = dialogWithText("新服将于2024-01-01 10:00开启，敬请期待！");
            String left = ((TextView) dialog.findViewById(R.id.count_down_cv)).getText().toString();
            // Two or three seconds remain, depending on how long the request took, hence the
            // pattern [23].
            assertTrue(left, left.matches("[23]秒"));
            assertNull(result.get());
            // Advancing 3000 ms ends the countdown: the callback gets the date and the dialog
            // closes.
            Harness.pass(3000);
            assertEquals("2024-01-01 10:00", result.get().getString("date"));
            assertFalse(dialog.isShowing());
        } finally {
            // Set in finally so later tests are not left with an open time in the future.
            server.setOpenTime("27", 1704074400);
        }
    }

    @Test
    public void rolesAreSubmittedAndLoaded() throws Exception {
        guestLogin();
        RoleInfo role = new RoleInfo();
        role.setRoleId("r7");
        role.setRoleName("法师");
        role.setServerId("s3");
        role.setServerName("三区");
        role.setLevel("20");
        role.setType(2);
        role.setData("{\"stage\":5}");
        role.setExt("boss");
        List<String> acks = new ArrayList<>();
        RoleActionCallback ack = new RoleActionCallback() {
            @Override
            public void onSuccess() {
                acks.add("ok");
            }

            @Override
            public void onFailure() {
                acks.add("failed");
            }
        };
        FGSDKApi.subGameUserInfo(role, ack);
        // subGameUserInfo and subGameUserInfoEx share one ack, and each adds one entry. Sizes 1
        // and then 2 show that both calls answered.
        waitFor("role created", () -> acks.size() == 1);
        FGSDKApi.subGameUserInfoEx(role, ack);
        waitFor("game record", () -> acks.size() == 2);
        assertEquals("[ok, ok]", acks.toString());
        JSONObject record = server.lastBody("/api/appsdk/gamerecord");
        // The last gamerecord body holds type, data and ext as set on the role. They are joined so
        // one assertion covers all three.
        assertEquals("2 {\"stage\":5} boss", record.getInt("type") + " " + record.getString("data") + " " + record.getString("ext"));

        AtomicReference<RoleInfo> loaded = new AtomicReference<>();
        FGSDKApi.loadGameRole(new RoleInfoListener() {
            @Override
            public void onRoleInfo(RoleInfo info) {
                loaded.set(info);
            }

            @Override
            public void onError(String message) {
            }
        });
        // The logged-in user's own role is loaded back, with the name submitted above.
        waitFor("own role", () -> loaded.get() != null);
        assertEquals("法师", loaded.get().getRoleName());

        List<JSONObject> results = new ArrayList<>();
        LoadRoleListener byUser = new LoadRoleListener() {
            @Override
            public void loadSuccess(JSONObject data) {
                results.add(data);
            }

            @Override
            public void loadFailed(JSONObject errorDetail) {
                results.add(errorDetail);
            }
        };
        FGSDKApi.loadGameUserInfo("u10001", null, byUser);
        waitFor("role of u10001", () -> results.size() == 1);
        // u10001 has a role named 剑客 on the server. nobody gets a failure object whose message
        // says the role does not exist.
        assertEquals("剑客", results.get(0).getJSONObject("data").getString("roleName"));
        FGSDKApi.loadGameUserInfo("nobody", null, byUser);
        waitFor("no role", () -> results.size() == 2);
        assertEquals("角色不存在", results.get(1).getString("message"));
    }

    @Test
    public void hostUrlsTokenCheckCacheAndDialogs() throws Exception {
        // Both host URLs end in code={1}, a placeholder left for the code.
        assertEquals("http://127.0.0.1:18089/game/h5?code={1}", FGSDKApi.getHostUrl());
        assertEquals("http://127.0.0.1:18089/game/zl?code={1}", FGSDKApi.getZlHostUrl());

        AtomicReference<JSONObject> checked = new AtomicReference<>();
        FGSDKApi.checkToken("/api/appsdk/quickverify", new JSONObject().put("uid", "u1").put("token", "t1"),
                new JSONObject().put("from", "test"), checked::set);
        waitFor("token check", () -> checked.get() != null);
        // The token check passes the server's reply to the callback, here with errno 1001.
        assertEquals(1001, checked.get().getInt("errno"));

        FGSDKApi.setCache("last_server", "s3");
        // setCache and getCache round-trip a string under a key.
        assertEquals("s3", FGSDKApi.getCache("last_server"));

        List<String> clicks = new ArrayList<>();
        FGSDKApi.showSimpleButtonDialog("网络不稳定", "知道了", v -> clicks.add("simple"));
        click("知道了");
        DialogInfo info = new DialogInfo();
        info.setTitle("切换账号？");
        info.setMessage("切换");
        info.setSubtitle("取消");
        info.setConfirmListener(v -> clicks.add("confirm"));
        info.setCancelListener(v -> clicks.add("cancel"));
        FGSDKApi.showTwoButtonDialog(info);
        click("切换");
        // click finds buttons by their text. Only the simple and confirm listeners ran, so cancel
        // is not recorded.
        assertEquals("[simple, confirm]", clicks.toString());
        FGSDKApi.dialogDismiss();
        Harness.pass(0);
        // dialogDismiss closes the two-button dialog once the looper has run.
        assertNull(dialogWithText("切换账号？"));

        MessageUtils.showMessage(host, "已复制");
        waitForDialog("已复制");
        Harness.pass(2000);
        // showMessage's dialog closes on its own within 2000 ms of advanced time.
        assertNull(dialogWithText("已复制"));
    }

    @Test
    public void failedRequestsReachTheCallbackAsNull() throws Exception {
        // Port 0 binds any free port. The handler answers every path with 204 and a length of -1,
        // which means no body.
        HttpServer noContent = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        noContent.createContext("/", exchange -> {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        noContent.start();
        try {
            // a reply without a body, then no server at all
            for (String api : new String[]{"http://127.0.0.1:" + noContent.getAddress().getPort(), "http://127.0.0.1:1"}) {
                Harness.setConfig("API_URL", api);
                // Starts non-null so that waitFor can tell a null callback apart from no callback
                // yet.
                AtomicReference<JSONObject> checked = new AtomicReference<>(new JSONObject());
                FGSDKApi.checkToken("/api/appsdk/quickverify", new JSONObject().put("uid", "u1"), null, checked::set);
                waitFor("answer from " + api, () -> checked.get() == null);
                // the open-service check lets the game go on
                AtomicReference<JSONObject> open = new AtomicReference<>(new JSONObject());
                FGSDKApi.checkOpenService(open::set);
                waitFor("open-service answer from " + api, () -> open.get() == null);
            }
        } finally {
            noContent.stop(0);
        }
    }

    @Test
    public void recordsWithoutDataAndTextOfEveryScriptSurvive() throws Exception {
        RetRecord record = RetRecordParser.parseRecord(new JSONObject().put("errno", 0).put("message", "用户不存在").put("statusCode", 302));
        // A record with no data field still gets a data object, empty rather than null.
        assertEquals(0, record.getData().length());
        // UTF-8 encoding returns non-ASCII text unchanged, here CJK, Greek and Cyrillic
        // characters.
        assertEquals("中文Ωж", LibSysUtils.encodeString("中文Ωж", "UTF-8"));
    }

    @Test
    public void signStringsSortKeysAndHashWithTheKey() throws Exception {
        // Keys are sorted and joined as key=value pairs with &, so c, b, a become a=1&b=x&c=3.
        assertEquals("a=1&b=x&c=3", SignUtils.buildSignString(new JSONObject().put("c", 3).put("b", "x").put("a", 1)));
        // An empty object yields null rather than an empty string.
        assertNull(SignUtils.buildSignString(new JSONObject()));
        // md5 returns lowercase hex; this is the well-known MD5 digest of "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SignUtils.md5("abc"));
    }

    @Test
    public void deviceReportAsksPermissionThenSendsAndCaches() throws Exception {
        FGSDKApi.getDeviceInfo(host);
        // Without phone-state permission, the call asks for it with request code 1009 and sends
        // nothing yet.
        assertEquals(1009, shadowOf(host).getLastRequestedPermission().requestCode);
        assertFalse(server.paths().contains("/api/appsdk/mobilevice"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        FGSDKApi.getDeviceInfo(host);
        PrefsStore cache = new PrefsStore(host, "fg_device_info");
        // Once the permission is granted, the report is sent and cached as JSON in the
        // fg_device_info prefs. The cache is polled because sending is asynchronous.
        waitFor("cached report", () -> cache.getString("android_device_info") != null);
        assertTrue(server.paths().contains("/api/appsdk/mobilevice"));
        // The cached report's phonemodel is the device's Build.MODEL.
        assertEquals(android.os.Build.MODEL, new JSONObject(cache.getString("android_device_info")).getString("phonemodel"));
    }
}
