// Stand-in for the FG game platform's API server (a game platform's server, which can't be had):
// a small HTTP server on loopback, at the address that API_URL in fgsdkconf.ini names. It answers
// every path the SDK and the apps post to, from the request and from what it keeps in memory
// (users, api tokens, phone codes, roles, order status and open times, seeded from fgserver-data.json).
package fgserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class FgServer {
    private static final String CONFIG = "src/main/assets/fgsdkconf.ini";
    private static final String DATA = "stubs/fgserver/fgserver-data.json";

    private static FgServer running;

    private final JSONObject apps;
    private final JSONObject channels;
    private final JSONObject orders;
    private final JSONObject roles;
    private final JSONObject openprep;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();      // api_token -> username
    private final Map<String, String> accounts = new ConcurrentHashMap<>();    // openid -> username
    private final Map<String, String> codes = new ConcurrentHashMap<>();       // phone -> code
    private final Map<String, Integer> orderStatus = new ConcurrentHashMap<>();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, JSONObject> bodies = new ConcurrentHashMap<>();    // path -> last request
    private final Random random = new Random();
    private int gameType = -1;
    private int guests;

    private FgServer(JSONObject data) throws JSONException {
        apps = data.getJSONObject("apps");
        channels = data.getJSONObject("channels");
        orders = data.getJSONObject("orders");
        roles = data.getJSONObject("roles");
        openprep = data.getJSONObject("openprep");
        JSONObject bound = data.getJSONObject("accounts");
        for (Iterator<String> it = bound.keys(); it.hasNext(); ) {
            String openid = it.next();
            accounts.put(openid, bound.getString(openid));
        }
    }

    /** Starts the server once per class loader, at the port of API_URL. */
    public static synchronized FgServer start() throws Exception {
        if (running == null) {
            Properties conf = new Properties();
            try (InputStream in = new FileInputStream(CONFIG)) {
                conf.load(in);
            }
            URI api = URI.create(conf.getProperty("API_URL"));
            FgServer server = new FgServer(new JSONObject(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8)));
            HttpServer http = HttpServer.create(new InetSocketAddress(api.getHost(), api.getPort()), 0);
            http.createContext("/", server::handle);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "fgserver");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            System.out.println("FG server stand-in on " + api);
            running = server;
        }
        return running;
    }

    // ---- what a test or a start may ask of the server, as a player or operator would ----

    /** The paths posted so far, in order. */
    public List<String> paths() {
        return paths;
    }

    /** The last request posted to a path. */
    public JSONObject lastBody(String path) {
        return bodies.get(path);
    }

    /** The code sent to a phone by the last /api/appsdk/logincode. */
    public String codeFor(String phone) {
        return codes.get(phone);
    }

    /** The username an api token belongs to. */
    public String userOf(String apiToken) {
        return tokens.get(apiToken);
    }

    /** Content version the game type check answers: 0 platform, 1 third party, -1 as the data file says. */
    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    /** What the pay page would record: 1 paid, 2 failed. */
    public void setOrderStatus(String orderNo, int status) {
        orderStatus.put(orderNo, status);
    }

    public void setOpenTime(String type, long epochSeconds) throws JSONException {
        openprep.getJSONObject(type).put("opentime", epochSeconds);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String answer;
        String type = "application/json; charset=utf-8";
        if ("GET".equals(exchange.getRequestMethod())) {
            answer = "<html><body>game page</body></html>";
            type = "text/html; charset=utf-8";
        } else {
            paths.add(path);
            try {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JSONObject request = new JSONObject(body);
                bodies.put(path, request);
                answer = answer(path, request).toString();
            } catch (JSONException e) {
                answer = "{\"errno\":0,\"message\":\"请求格式错误\",\"statusCode\":400,\"data\":{}}";
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String path, JSONObject req) throws JSONException {
        String sdkappid = req.has("sdkAppid") ? req.optString("sdkAppid") : req.optString("sdkappid");
        switch (path) {
            case "/api/app/gametype":
                return gameType(sdkappid);
            case "/api/appsdk/gethosturl":
                return hostUrl(sdkappid, req.optInt("type"));
            default:
                break;
        }
        JSONObject app = apps.optJSONObject(sdkappid);
        if (app == null) {
            return fail("应用不存在");
        }
        if (!signOk(req, app.getString("key"))) {
            return fail("签名错误");
        }
        switch (path) {
            case "/api/appsdk/quickverify":
                return channelUser(req);
            case "/api/appsdk/quickhelogin":
                return channels.has(req.optString("channel_id")) ? channelUser(req) : fail("渠道不存在");
            case "/api/appsdk/quickLogin":
                return session(newGuest());
            case "/api/appsdk/login":
                return login(req);
            case "/api/sdklogin":
                return queryUser(req.optString("code"));
            case "/api/appsdk/logincode":
                return loginCode(req.optString("phone"));
            case "/api/appsdk/getorder":
                return order(req.optString("order_no"));
            case "/api/appsdk/createrole":
                return saveRole(req);
            case "/api/appsdk/gamerecord":
                return isEmpty(req.optString("uid")) || isEmpty(req.optString("roleId")) ? fail("角色参数为空") : ok("记录成功", new JSONObject());
            case "/api/appsdk/roleinfo":
                return roles.has(req.optString("uid")) ? ok("角色信息", roles.getJSONObject(req.optString("uid"))) : fail("角色不存在");
            case "/api/appsdk/openprep":
                return openPrep(req.optString("type"));
            case "/api/appsdk/mobilevice":
                return isEmpty(req.optString("phonemodel")) ? fail("设备信息为空") : ok("上报成功", new JSONObject());
            case "/api/appsdk/realname":
                return realName(req);
            case "/api/appsdk/ordersign":
                return orderSign(req.optString("order_no"), app.getString("key"));
            default:
                return fail("接口不存在");
        }
    }

    private JSONObject gameType(String sdkappid) throws JSONException {
        JSONObject app = apps.optJSONObject(sdkappid);
        if (app == null) {
            return fail("应用不存在");
        }
        JSONObject ret = ok("游戏类型", null);
        ret.put("data", gameType >= 0 ? gameType : app.getInt("gametype"));
        return ret;
    }

    // type 1 asks for the channel's (zl) page, keyed by channel id.
    private JSONObject hostUrl(String id, int type) throws JSONException {
        JSONObject owner = type == 1 ? channels.optJSONObject(id) : apps.optJSONObject(id);
        if (owner == null) {
            return fail("应用不存在");
        }
        return ok("游戏地址", new JSONObject().put("hosturl", owner.getString("hosturl")));
    }

    private JSONObject channelUser(JSONObject req) throws JSONException {
        if (isEmpty(req.optString("uid")) || isEmpty(req.optString("token"))) {
            return fail("验证用户信息失败");
        }
        return ok("验证成功", new JSONObject().put("uid", req.optString("uid")));
    }

    private synchronized String newGuest() {
        return "g" + (10000 + ++guests);
    }

    private JSONObject session(String username) throws JSONException {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, username);
        return ok("登录成功", new JSONObject().put("api_token", token).put("username", username));
    }

    private JSONObject login(JSONObject req) throws JSONException {
        String openid = req.optString("openid");
        if (isEmpty(openid)) {
            return fail("登录失败");
        }
        if (req.has("code") && !req.optString("code").equals(codes.get(openid))) {
            return fail("验证码错误");
        }
        String current = req.optString("username");
        String bound = accounts.get(openid);
        if ("1".equals(req.optString("logbind"))) {
            // Switch to the account the openid is bound to.
            return bound == null ? fail("账号未绑定") : session(bound);
        }
        if (bound != null && !isEmpty(current) && !bound.equals(current)) {
            JSONObject ret = fail("账号已被绑定");
            ret.put("statusCode", 109);
            return ret;
        }
        if (bound == null) {
            bound = isEmpty(current) ? "u" + openid : current;
            accounts.put(openid, bound);
        }
        return session(bound);
    }

    private JSONObject queryUser(String apiToken) throws JSONException {
        String username = tokens.get(apiToken);
        if (username == null) {
            return fail("用户不存在");
        }
        return ok("会员信息", new JSONObject().put("api_token", apiToken).put("username", username).put("nickname", username));
    }

    private JSONObject loginCode(String phone) throws JSONException {
        if (!phone.matches("1\\d{10}")) {
            return fail("手机号格式错误");
        }
        codes.put(phone, String.format("%04d", random.nextInt(10000)));
        return ok("验证码已发送", new JSONObject());
    }

    private JSONObject order(String orderNo) throws JSONException {
        JSONObject order = orders.optJSONObject(orderNo);
        if (order == null) {
            return fail("订单不存在");
        }
        JSONObject data = new JSONObject(order.toString());
        data.put("order_no", orderNo).put("status", orderStatus.getOrDefault(orderNo, 0));
        return ok("订单信息", data);
    }

    // Signs a known order for the channel's billing.
    private JSONObject orderSign(String orderNo, String key) throws JSONException {
        if (!orders.has(orderNo)) {
            return fail("订单不存在");
        }
        return ok("订单已签名", new JSONObject().put("order_no", orderNo).put("sign", md5("order_no=" + orderNo + "&key=" + key)));
    }

    private JSONObject saveRole(JSONObject req) throws JSONException {
        String uid = req.optString("uid");
        if (isEmpty(uid) || isEmpty(req.optString("roleId"))) {
            return fail("角色参数为空");
        }
        JSONObject role = new JSONObject();
        for (String key : new String[]{"roleId", "roleName", "serverId", "serverName", "vip", "level", "partyName"}) {
            role.put(key, req.optString(key));
        }
        roles.put(uid, role);
        return ok("角色已保存", new JSONObject());
    }

    private JSONObject openPrep(String type) throws JSONException {
        JSONObject service = openprep.optJSONObject(type);
        if (service == null) {
            return fail("渠道不存在");
        }
        long left = service.getLong("opentime") - System.currentTimeMillis() / 1000;
        JSONObject data = new JSONObject().put("date", service.getString("date"));
        if (left > 0) {
            JSONObject ret = fail("尚未开服");
            ret.put("data", data.put("time", left));
            return ret;
        }
        return ok("已开服", data);
    }

    private JSONObject realName(JSONObject req) throws JSONException {
        if (!tokens.containsKey(req.optString("code"))) {
            return fail("请先登录");
        }
        if (isEmpty(req.optString("realname")) || !req.optString("idcard").matches("\\d{17}[\\dXx]")) {
            return fail("身份信息有误");
        }
        return ok("实名认证成功", new JSONObject().put("realname", req.optString("realname")));
    }

    // The SDK signs the fields put before "sign", sorted by key, with "&key=" and the app key.
    private static boolean signOk(JSONObject req, String key) {
        List<String> names = new ArrayList<>();
        for (Iterator<String> it = req.keys(); it.hasNext(); ) {
            String name = it.next();
            if ("sign".equals(name)) {
                Collections.sort(names);
                StringBuilder plain = new StringBuilder();
                for (String n : names) {
                    plain.append(plain.length() == 0 ? "" : "&").append(n).append('=').append(req.optString(n));
                }
                return md5(plain + "&key=" + key).equals(req.optString("sign"));
            }
            names.add(name);
        }
        return false;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JSONObject ok(String message, JSONObject data) throws JSONException {
        return new JSONObject().put("errno", 1001).put("message", message).put("statusCode", 200).put("data", data);
    }

    private static JSONObject fail(String message) throws JSONException {
        return new JSONObject().put("errno", 0).put("message", message).put("statusCode", 302).put("data", new JSONObject());
    }
}
