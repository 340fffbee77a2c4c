/*
 * Static facade that a host game calls from its Activity lifecycle and for login, payment,
 * real-name checks, role upload, dialogs, cached values and signed server requests. onCreate must
 * run first: it stores the Activity, loads SdkConfig, and creates the dispatcher, role API and
 * dialog helper that later calls use without null checks. Most login and payment entry points
 * first ask GameTypeChecker for the content version. They then either hand control back to the
 * game's listener (THIRDPARTY) or drive LoginManager and PayOrderManager themselves (PLATFORM).
 * The static fields option, userListener, payListener and mActivity carry state from a request to
 * the lifecycle callbacks, such as onRestart and onNewIntent, that finish it.
 */
package com.velritec.fgsdk.api;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.velritec.bean.DialogInfo;
import com.velritec.bean.LoginBean;
import com.velritec.fgsdk.comm.RequestCode;
import com.velritec.fgsdk.config.SdkConfig;
import com.velritec.fgsdk.module.activitystack.ActivityStack;
import com.velritec.fgsdk.module.deviceinfo.DeviceInfoReporter;
import com.velritec.fgsdk.module.dialog.CallbackDispatcher;
import com.velritec.fgsdk.module.e.eContentVersion;
import com.velritec.fgsdk.module.e.eLogin;
import com.velritec.fgsdk.module.e.eOption;
import com.velritec.fgsdk.module.e.ePay;
import com.velritec.fgsdk.module.floatmenu.FloatingButton;
import com.velritec.fgsdk.module.gametype.CheckCallback;
import com.velritec.fgsdk.module.gametype.GameTypeChecker;
import com.velritec.fgsdk.module.gamerole.GameRoleApi;
import com.velritec.fgsdk.module.gamerole.LoadRoleListener;
import com.velritec.fgsdk.module.gamerole.RoleActionCallback;
import com.velritec.fgsdk.module.gamerole.RoleInfo;
import com.velritec.fgsdk.module.gamerole.RoleInfoListener;
import com.velritec.fgsdk.module.http.HttpRequest;
import com.velritec.fgsdk.module.http.ResponseCallback;
import com.velritec.fgsdk.module.openservice.OpenServiceCallback;
import com.velritec.fgsdk.module.openservice.OpenService;
import com.velritec.fgsdk.module.pay.PayMode;
import com.velritec.fgsdk.module.pay.PayOrderManager;
import com.velritec.fgsdk.module.pay.bean.PayBean;
import com.velritec.fgsdk.module.pay.impl.IPay;
import com.velritec.fgsdk.module.pay.impl.PayListener;
import com.velritec.fgsdk.module.realName.RealNameVerifier;
import com.velritec.fgsdk.module.realName.impl.RealNameListener;
import com.velritec.fgsdk.module.realName.ui.RealNameAuthActivity;
import com.velritec.fgsdk.module.share.impl.ShareListener;
import com.velritec.fgsdk.module.user.LoginManager;
import com.velritec.fgsdk.module.user.bean.RetRecord;
import com.velritec.fgsdk.module.user.impl.QueryUserListener;
import com.velritec.fgsdk.module.user.impl.UserExitGameListener;
import com.velritec.fgsdk.module.user.impl.UserListener;
import com.velritec.fgsdk.module.user.impl.UserLoginOutListener;
import com.velritec.fgsdk.ui.dialog.FGCustomDialogUtils;
import com.velritec.fgsdk.utils.DialogHelper;
import com.velritec.fgsdk.utils.LibSysUtils;
import com.velritec.fgsdk.utils.MessageUtils;
import com.velritec.fgsdk.utils.PrefsStore;
import com.velritec.fgsdk.utils.RetRecordParser;
import com.velritec.fgsdk.utils.SignUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class FGSDKApi {

    /**
     * Prompt shown by queryUser and startRealNameAuth when LoginManager holds no api token.
     */
    private final static String FIRST_LOGIN_TXT = "请先登陆";
    private final static String TAG = "5玩SDK";

    /**
     * Flow started most recently; onRestart and onActivityResult read it to decide what to resume.
     * It is set by the login, switchAccount, pay, h5Pay, getFGOrder and realNameAuth paths; SHARE
     * is only compared, not assigned, by this class.
     */
    public static eOption option;
    /**
     * Rebuilt on every onCreate with the Activity passed there.
     */
    public static CallbackDispatcher runMThread;
    /**
     * Listener of the last login or account switch; onNewIntent reports the WeChat result to it,
     * so a login call must have set it before that intent arrives.
     */
    static UserListener userListener;
    /**
     * Listener of the last payment; onRestart passes it to the order query when the user returns
     * to the game.
     */
    static PayListener payListener;
    /**
     * Stored by startRealNameAuth and handed to RealNameVerifier by realNameAuth, so the two must
     * be called in that order.
     */
    private static RealNameListener realNameListener;
    private static ShareListener shareListener;
    /**
     * Current Activity, replaced by onCreate, onRestart and onResume and used as the context by
     * most calls; it is null until onCreate runs.
     */
    static Activity mActivity;
    private static GameRoleApi roleApi;
    private static DialogHelper dialogHelper;
    private static SdkConfig config;
    private static PrefsStore prefsStore;
    /**
     * Null unless the FLOATBALL config value was true at onCreate; onResume checks for null before
     * showing it.
     */
    private static FloatingButton floatingButton;
    /**
     * Last result of checkPlatform, kept as the eContentVersion whose ordinal equals the checker's
     * integer; null until a checked call has completed.
     */
    static eContentVersion version;
    public static eContentVersion getContentVersion(){
        return version;
    }

    public static Activity getRunActivity() {
        return mActivity;
    }

    /**
     * Order matters: config must be loaded before checkConfigFile and the FLOATBALL lookup read
     * it. A cached successful login restores the api token and username into LoginManager, so
     * isLogin is true without a new login. A cached failure or a missing record leaves them
     * untouched.
     */
    private static void initFGSDK(Activity activity) {
        mActivity = activity;
        ActivityStack.push(mActivity);
        config = SdkConfig.getInstance(activity);
        checkConfigFile();
        runMThread = new CallbackDispatcher(activity);
        roleApi = new GameRoleApi();
        RetRecord retRecord = LoginManager.getCachedUserInfo();
        dialogHelper = new DialogHelper(activity);
        if (retRecord != null) {
            try {
                if (retRecord.getErrno() == RequestCode.SUCCESS) {
                    LoginManager.setApiToken(retRecord.getData().getString("api_token"));

                    LoginManager.setUsername(retRecord.getData().getString("username"));

                }
            } catch (JSONException e) {
                // If api_token is missing, neither value is set; if only username is missing, the
                // token has already been set.
                e.printStackTrace();
            }
        }
        // The button is created only here, so a changed FLOATBALL value takes effect at the next
        // onCreate.
        if (LibSysUtils.toBoolean(getConfig("FLOATBALL"))) {
            floatingButton = new FloatingButton(activity);
        }


    }
    /**
     * Returns LoginManager's cached record, which may describe a failed login; compare getErrno
     * with RequestCode.SUCCESS before reading its data.
     */
    public static RetRecord getUserRecord(){
        return LoginManager.getCachedUserInfo();
    }

    /**
     * Must be called from the game's first Activity before any other method; with a null Activity
     * nothing is initialised and only an error is logged.
     */
    public static void onCreate(Activity activity) {
        if (activity != null)
            initFGSDK(activity);
        else Log.e(TAG, "------------ FGSDK启动失败 ------------");
    }

    /**
     * Only logs the missing keys; startup continues regardless, and later calls that read a
     * missing key get null.
     */
    private static void checkConfigFile() {
        if (getConfig("QQ_APP_ID") == null)
            Log.e(TAG, "------------ QQ_APP_ID未配置 ------------");
        if (getConfig("WX_APP_ID") == null)
            Log.e(TAG, "------------ WX_APP_ID未配置 ------------");
        if (getConfig("WX_APP_SECRET") == null)
            Log.e(TAG, "------------ WX_APP_SECRET未配置 ------------");
        if (getConfig("SDK_APP_ID") == null)
            Log.e(TAG, "------------ SDK_APP_ID未配置 ------------");
        if (getConfig("CHANNEL_ID") == null)
            Log.e(TAG, "------------ CHANNEL_ID未配置 ------------");
        if (getConfig("FG_APP_KEY") == null)
            Log.e(TAG, "------------ FG_APP_KEY未配置 ------------");
        if (getConfig("FG_GAME_TYPE") == null)
            Log.e(TAG, "------------ FG_GAME_TYPE未配置 ------------");
        if (getConfig("API_URL") == null)
            Log.e(TAG, "------------ API_URL未配置 ------------");

    }

    /**
     * Delegates to DeviceInfoReporter's per-context instance for the given Activity.
     */
    public static void getDeviceInfo(Activity act) {
        DeviceInfoReporter.getInstance(act).reportDeviceInfo();
    }


    public static void onStart(Activity activity) {

    }

    /**
     * Forwards to the analytics agent; catching NoClassDefFoundError lets the game keep running
     * when that library is not on the classpath. The same guard appears in onResume and exitGame.
     */
    public static void onPause(Activity activity) {
        try {
            MobclickAgent.onPause(activity);
        } catch (NoClassDefFoundError error) {
            Log.e(TAG, "未加载到友盟SDK");
        }
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    /**
     * When the last flow was a payment and the restarted Activity is the top of ActivityStack, the
     * order is queried with a null order id, type WECHATAPPPAY and the saved payListener. Example:
     * option PAY with ac == ActivityStack.peek() triggers the query; option SHARE or LOGIN does
     * nothing beyond updating mActivity.
     */
    public static void onRestart(Activity ac) {
        mActivity = ac;
        if (option != eOption.SHARE) {
            if (option == eOption.PAY || option == eOption.WECHATPAY || option == eOption.NATIVEPAY ||
                    option == eOption.WECHATPAYSUCCESS || option == eOption.ALIPAY) {
                if (ActivityStack.peek() == ac) {
                    PayOrderManager.queryOrder(null, ePay.WECHATAPPPAY, payListener, true);

                }
            }
        }


    }


    /**
     * The floating button is shown one second later through the decor view, and only if FLOATBALL
     * created it at onCreate.
     */
    public static void onResume(Activity ac) {
        mActivity = ac;
        try {
            MobclickAgent.onResume(ac);
        } catch (NoClassDefFoundError error) {
            Log.e(TAG, "未加载到友盟SDK");
        }
        ac.getWindow().getDecorView().postDelayed(() -> {
            if (floatingButton != null)
                floatingButton.show();
        }, 1000);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent
            intent) {
        if (option == eOption.LOGIN || option == eOption.SWITCHACCOUNT) {
            switch (getELoginType()) {
                default:
                    break;
            }
        }
    }

    /**
     * Completes a WeChat login. When the login type is WX and a token is stored, the user is
     * queried and the record goes to userListener.afterAuth. Without a token, an error record with
     * code 302 is built and delivered instead.
     */
    public static void onNewIntent(Intent intent) {
        Log.i("FGSDKApi", "onNewIntent");

        if (getELoginType() == eLogin.WX) {

            if (LoginManager.getApiToken() != null) {
                LoginManager.queryUser(LoginManager.getApiToken(), new QueryUserListener() {
                    @Override
                    public void onUserInfo(RetRecord record) {
                        userListener.afterAuth(record);
                    }
                });


            } else {
                userListener.afterAuth(RetRecordParser.buildRecord(RequestCode.ERROR, "微信登陆失败，请稍后再试～！", 302, null));
                Log.i("WXLOGIN", "微信登陆失败，请稍后再试～！");
            }
        }
    }

    /**
     * Logged in means only that LoginManager holds an api token; the token is not checked with the
     * server here.
     */
    static boolean isLogin() {
        if (LoginManager.getApiToken() != null)
            return true;
        return false;
    }

    public static void login(eLogin type, LoginBean bean, UserListener listener) {
        _login(type, bean, listener);
    }

    /**
     * option and userListener are set before delegating so that onNewIntent and onActivityResult
     * can pick up the result of this login.
     */
    private static void _login(eLogin type, LoginBean bean, UserListener listener) {
        option = eOption.LOGIN;
        userListener = listener;
        LoginManager.loginWithBean(type, mActivity, bean, listener);
    }

    /**
     * Proceeds only when CHANNEL_TYPE is configured, and then always with login type TEST27;
     * otherwise the listener gets an error record synchronously.
     */
    public static void login(LoginBean bean, UserListener listener) {
        if (getConfig("CHANNEL_TYPE") != null) {
            _login(eLogin.TEST27, bean, listener);
        } else {
            listener.afterAuth(RetRecordParser.buildRecord(RequestCode.ERROR, "CHANNEL_TYPE未配置", 302, new JSONObject()));
        }
    }

    /**
     * Starts auto-login directly, without the platform check that newLogin does.
     */
    public static void login(UserListener listener) {
        option = eOption.LOGIN;
        userListener = listener;
        LoginManager.autoLogin(mActivity, listener);
    }

    /**
     * The checker's integer is used as an index into eContentVersion. THIRDPARTY only calls
     * listener.doAuth so the game runs its own login; PLATFORM records the listener and starts
     * auto-login. Example: a result equal to PLATFORM's ordinal runs autoLogin with mActivity.
     */
    public static void newLogin(UserListener listener) {

        checkPlatform(new CheckCallback() {
            @Override
            public void onCheck(int result) {
                version = eContentVersion.values()[result];
                switch (version) {
                    case THIRDPARTY:
                        listener.doAuth();
                        break;
                    case PLATFORM:
                        option = eOption.LOGIN;
                        userListener = listener;
                        LoginManager.autoLogin(mActivity, listener);
                        break;
                }
            }
        });



    }

    /**
     * Same platform split as newLogin, but PLATFORM opens the login screen with option
     * SWITCHACCOUNT instead of auto-logging in.
     */
    public static void switchAccount(UserListener listener) {

        checkPlatform(new CheckCallback() {
            @Override
            public void onCheck(int result) {
                version = eContentVersion.values()[result];
                switch (version) {
                    case THIRDPARTY:
                        listener.doAuth();
                        break;
                    case PLATFORM:
                        option = eOption.SWITCHACCOUNT;
                        userListener = listener;
                        LoginManager.showLogin(mActivity, listener);
                        break;
                }
            }
        });

    }
    /**
     * Passes the caller's name, icon and dialog helper straight to LoginManager's account dialog,
     * using mActivity as context.
     */
    public static void tpLogin(String name, int icon, UserListener listener,
                               FGCustomDialogUtils fgCustomDialogUtils) {
        LoginManager.showAccountDialog(mActivity, name, icon, listener, fgCustomDialogUtils);
    }

    private static eLogin getELoginType() {
        return LoginManager.getLoginType();
    }

    /**
     * Logout goes through LoginManager with the current Activity, and the listener receives the
     * outcome.
     */
    public static void loginOut(UserLoginOutListener listener) {
        LoginManager.logout(mActivity,  listener);
    }

    /**
     * Calls logoutLocal with no listener, so the caller gets no callback.
     */
    public static void quickLogOut(){
        LoginManager.logoutLocal(null);
    }

    /**
     * The analytics agent is told the process is ending right after confirmExit returns.
     */
    public static void exitGame(UserExitGameListener listener) {
        LoginManager.confirmExit(mActivity, listener);
        try {
            MobclickAgent.onKillProcess(mActivity);
        } catch (NoClassDefFoundError error) {
            Log.e(TAG, "未加载到友盟SDK");
        }

    }

    public static boolean checkLoginState() {
        return false;
    }


    /**
     * A null type falls back to SWITCHACCOUNT; unlike switchAccount(listener), no platform check
     * happens.
     */
    public static void switchAccount(UserListener listener, eOption type) {
        if (type != null)
            option = type;
        else
            option = eOption.SWITCHACCOUNT;
        userListener = listener;
        LoginManager.showLogin(mActivity, listener);

    }

    /**
     * Without a token no request is made; the login prompt is shown for 2000 and the listener is
     * not called.
     */
    public static void queryUser(QueryUserListener queryUserListener) {
        if (getApi_token() != null)
            LoginManager.queryUser(getApi_token(), queryUserListener);
        else
            MessageUtils.showMessage(mActivity, FIRST_LOGIN_TXT, 2000);
    }

    /**
     * THIRDPARTY queries with gamePayListener. PLATFORM uses _payListener and needs a login: with
     * a token it queries at once, otherwise it auto-logs in first and queries from afterAuth. In
     * both PLATFORM paths only PayMode.H5Pay leads to a query.
     */
    public static void getFGOrder(String orderId,
                                  ePay type,
                                  PayListener gamePayListener,
                                  PayListener _payListener,
                                  PayMode mode) {
        checkPlatform(result -> {

            version = eContentVersion.values()[result];
            switch (version) {
                case THIRDPARTY:
                    PayOrderManager.queryOrder(orderId, type, gamePayListener, false);
                    break;
                case PLATFORM:
                    if (isLogin()) {
                        payListener = _payListener;
                        switch (mode) {
                            case H5Pay:
                                PayOrderManager.queryOrder(orderId, type, _payListener, false);
                                break;
                        }
                    } else {
                        option = eOption.LOGIN;
                        LoginManager.autoLogin(mActivity, new UserListener() {
                            @Override
                            public void beforeAuth() {

                            }

                            @Override
                            public void doAuth() {

                            }

                            @Override
                            public void afterAuth(RetRecord retRecord) {
                                // afterAuth does not inspect retRecord, so the query runs whatever
                                // the login outcome was.
                                payListener = _payListener;
                                if (mode == PayMode.H5Pay) {
                                    PayOrderManager.queryOrder(orderId, type, _payListener, false);
                                }
                            }
                        });
                    }
                    break;
            }
        });




    }

    /**
     * Skips the platform and login checks that h5Pay performs; only H5Pay mode starts
     * payWithOrder.
     */
    public static void pay(PayBean bean, PayListener _payListener, PayMode mode) {

        option = eOption.PAY;
        payListener = _payListener;
        switch (mode) {
            case H5Pay:
                PayOrderManager.payWithOrder(mActivity, bean, _payListener);
                break;
        }

    }

    /**
     * PLATFORM pays at once if logged in, else auto-logs in and pays from afterAuth. THIRDPARTY
     * gives listener.onPay a success record immediately, leaving the payment itself to the game.
     */
    public static void h5Pay(PayBean bean, PayListener listener) {
        checkPlatform(result -> {
            version = eContentVersion.values()[result];
            switch (version) {
                case PLATFORM:
                    if (isLogin()) {
                        option = eOption.PAY;
                        payListener = listener;
                        PayOrderManager.payWithOrder(mActivity, bean, listener);
                    } else {
                        option = eOption.LOGIN;
                        LoginManager.autoLogin(mActivity, new UserListener() {
                            @Override
                            public void beforeAuth() {

                            }

                            @Override
                            public void doAuth() {

                            }

                            @Override
                            public void afterAuth(RetRecord retRecord) {
                                // autoLogin left option at LOGIN, so it is set back to PAY here;
                                // onRestart checks for PAY to query the order.
                                option = eOption.PAY;
                                payListener = listener;
                                PayOrderManager.payWithOrder(mActivity, bean, listener);
                            }
                        });
                    }
                    break;
                case THIRDPARTY:
                    listener.onPay(RetRecordParser.buildRecord(RequestCode.SUCCESS, "创建第三方支付", 200, new JSONObject()));
                    break;
            }
        });


    }


    /**
     * Only THIRDPARTY fetches an order; for PLATFORM the listener is not called.
     */
    private static void _getOrder(String msg, ePay type, IPay listener) {
        checkPlatform(result -> {
            version = eContentVersion.values()[result];
            switch (version) {
                case THIRDPARTY:
                    PayOrderManager.fetchOrder(msg, type, listener);
                    break;
            }
        });
    }

    /**
     * Requires CHANNEL_TYPE and always uses type TEST29. Exceptions raised while starting the
     * check go to listener.failed. Without CHANNEL_TYPE the listener is not called.
     */
    public static void getOrder(String msg, IPay listener) {

        if (getConfig("CHANNEL_TYPE") != null) {
            try {
                ePay type = ePay.TEST29;
                _getOrder(msg, type, listener);
            } catch (Exception e) {
                listener.failed(e.getMessage());
            }


        }


    }

    public static void getOrder(String msg, ePay type, IPay listener) {

        _getOrder(msg, type, listener);

    }

    /**
     * Opens RealNameAuthActivity from mActivity with request code 2000 and saves the listener for
     * a later realNameAuth call.
     */
    public static void startRealNameAuth(RealNameListener listener) {
        if (LoginManager.getApiToken() != null) {

            realNameListener = listener;


            Intent intent = new Intent(mActivity
                    , RealNameAuthActivity.class);
            mActivity.startActivityForResult(intent, 2000);
        } else {
            MessageUtils.showMessage(mActivity, FIRST_LOGIN_TXT, 2000);
        }
    }

    /**
     * Uses the listener stored by startRealNameAuth; without that earlier call the verifier
     * receives whatever listener is stored, possibly null.
     */
    public static void realNameAuth(Activity activity, String name, String code) {
        option = eOption.REAL_NAME_AUTH;
        RealNameVerifier.verifyRealName(activity, name, code, realNameListener);
    }

    /**
     * config is set only in initFGSDK, so calling this before onCreate throws
     * NullPointerException.
     */
    public static String getConfig(String key, String defaultValue) {
        return config.getValue(key, defaultValue);
    }

    /**
     * Returns null for a missing key, which checkConfigFile and the CHANNEL_TYPE checks rely on.
     */
    public static String getConfig(String key) {
        return config.getValue(key, null);
    }

    private static String getApi_token() {
        return LoginManager.getApiToken();
    }

    
   public static void focus(){

   }

   /**
    * The callback receives an integer that callers use as an eContentVersion ordinal.
    */
   public static void checkPlatform(CheckCallback callback){
        //判断平台
       GameTypeChecker.checkGameType(callback);
   }

    //游戏方相关接口
    public static void subGameUserInfo(RoleInfo roleInfo, RoleActionCallback callback) {
        // Delegates to roleApi, which exists only after onCreate.
        roleApi.createRole(roleInfo,callback);
    }

    public static void subGameUserInfoEx(RoleInfo roleInfo, RoleActionCallback callback) {
        roleApi.uploadGameRecord(roleInfo,callback);
    }

    public static void loadGameUserInfo(String sdkUsername, String apiUrl,LoadRoleListener listener) {
        // Passes the given username and API URL through unchanged rather than reading them from
        // config or LoginManager.
        roleApi.loadRoleInfo(sdkUsername,apiUrl,listener);
    }

    public static void loadGameRole(RoleInfoListener listener){
        // Queries with LoginManager's username, restored from the cache at onCreate or set by a
        // later login.
        roleApi.queryRoleInfo(LoginManager.getUsername(),listener);
    }

    //对话框相关接口
    public static void showSimpleButtonDialog(String title, String content, View.OnClickListener clickListener) {
        // Uses the DialogHelper built with the Activity from onCreate, not the current mActivity.
        dialogHelper.showOneButtonDialog(title, content, clickListener);
    }

    public static void showTwoButtonDialog(String title, String decLabel, String content, View.OnClickListener confirmButtonClickListener, View.OnClickListener cancelButtonClickListener) {
        dialogHelper.showTwoButtonDialog(title, decLabel, content, confirmButtonClickListener,
                cancelButtonClickListener);
    }


    /**
     * Arguments are shifted: info's message goes into the decLabel slot and its subtitle into the
     * content slot.
     */
    public static void showTwoButtonDialog(DialogInfo info) {
        dialogHelper.showTwoButtonDialog(info.getTitle(), info.getMessage(), info.getSubtitle(), info.getConfirmListener(),
                info.getCancelListener());
    }

    /**
     * Dismisses only when the helper and its dialog both exist, so it is harmless when no dialog
     * was shown.
     */
    public static void dialogDismiss() {
        if (dialogHelper != null && dialogHelper.getDialog() != null)
            dialogHelper.getDialog().dismiss();
    }

    /**
     * With a null url or listener it logs; a non-null listener still receives an empty JSONObject,
     * so a caller that passes a listener always gets one result.
     */
    public static void checkOpenService(String url, eLogin type, OpenServiceCallback listener) {
        if (url != null && listener != null)
            _checkOpenService(url, type, listener);
        else {
            Log.e("FGSDKApi", "checkOpenService params url is null or listener is null");
            if (listener != null)
                listener.onResult(new JSONObject());
        }

    }

    public static void checkOpenService(eLogin type, OpenServiceCallback listener) {
        // The URL is API_URL followed by the openprep path, so API_URL must not end in a slash.
        _checkOpenService(getConfig("API_URL") + "/api/appsdk/openprep", type, listener);
    }

    /**
     * CHANNEL_TYPE is parsed as an int and used as an eLogin ordinal. Example: CHANNEL_TYPE "0"
     * selects eLogin.values()[0]. Any exception while parsing or indexing, or a missing key, gives
     * the listener an empty JSONObject.
     */
    public static void checkOpenService(OpenServiceCallback listener) {
        if (getConfig("CHANNEL_TYPE") != null) {
            try {
                int type = LibSysUtils.toInt(getConfig("CHANNEL_TYPE"));
                eLogin loginType = eLogin.values()[type];
                _checkOpenService(getConfig("API_URL") + "/api/appsdk/openprep", loginType, listener);
            } catch (Exception e) {
                listener.onResult(new JSONObject());
            }
        } else {
            listener.onResult(new JSONObject());
        }

    }

    private static void _checkOpenService(String url, eLogin type, OpenServiceCallback listener) {
        OpenService.requestOpenPrep(mActivity, url, type, listener);
    }

    /**
     * The store is created lazily on first use with mActivity at that moment; setCache and
     * getCache share that one instance.
     */
    public static void setCache(String key, String value) {
        if (prefsStore == null) {
            prefsStore = new PrefsStore(mActivity);
        }
        prefsStore.putString(key, value);

    }

    public static String getCache(String key) {
        if (prefsStore == null) {
            prefsStore = new PrefsStore(mActivity);
        }
        return prefsStore.getString(key);

    }

    public static String getHostUrl() {
        return getHostUrl(null);
    }


    /**
     * send() returns the response body directly, so the request runs on the calling thread. result
     * stays null when the body is empty, errno is not successful, or parsing fails.
     */
    private static String _getHostUrl(JSONObject object) {
        String url = getConfig("API_URL") + "/api/appsdk/gethosturl";
        HttpRequest request = new HttpRequest();
        String result = null;
        try {

            String res = request.setUrl(url).setBody(object).send();
            if (res != null && !"".equals(res)) {
                JSONObject json = new JSONObject(res);
                // errno counts as success when it reads as boolean true or equals
                // RequestCode.SUCCESS.
                if (json != null && (json.optBoolean("errno") || json.optInt("errno") == RequestCode.SUCCESS)) {
                    String hostUrl = json.optJSONObject("data").optString("hosturl");
                    // A non-empty host gets a page suffix when SDK_APP_ID is "143", then the
                    // literal query template "?code={1}".
                    if (!LibSysUtils.isEmpty(hostUrl)) {
                        if (getConfig("SDK_APP_ID").equals("143")) {
                            hostUrl += "/index_5wxv2.html";
                        }
                        hostUrl += "?code={1}";
                    }
                    // A value with neither http: nor https: gets https: in front, which turns a
                    // protocol-relative value starting with // into a full URL.
                    if (hostUrl.indexOf("http:") == -1 && hostUrl.indexOf("https:") == -1) {
                        hostUrl = "https:" + hostUrl;
                    }
                    result = hostUrl;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends CHANNEL_ID as sdkappid together with type 1.
     */
    public static String getZlHostUrl() {
        JSONObject param = new JSONObject();
        try {
            param.put("sdkappid", getConfig("CHANNEL_ID"));
            param.put("type", 1);
            return _getHostUrl(param);
        } catch (JSONException e) {

        }
        return null;
    }


    /**
     * Sends SDK_APP_ID as sdkappid.
     */
    public static String getHostUrl(String hostUrlConfiKey) {
        JSONObject param = new JSONObject();
        try {
            param.put("sdkappid", getConfig("SDK_APP_ID"));
            return _getHostUrl(param);
        } catch (JSONException e) {

        }
        return null;
    }

    public static void checkToken(String api, JSONObject body, JSONObject extra, ResponseCallback responseCallback) {
        doCheck(api, body, extra, responseCallback);

    }

    /**
     * A null api or body sends nothing, and the callback is not called. The request goes to
     * API_URL + api asynchronously, and the response is delivered to responseCallback.
     */
    public static void doCheck(String api, JSONObject body, JSONObject extra, ResponseCallback responseCallback) {
        if (api != null && body != null) {
            try {
                body.put("sdkappid", getConfig("SDK_APP_ID"));
                // sdkappid is added first so it is covered by the signature: sign is the md5 of
                // the sign string built from body, with &key= and FG_APP_KEY appended.
                body.put("sign", SignUtils.md5(SignUtils.buildSignString(body) + "&key=" + getConfig("FG_APP_KEY")));
                if (extra != null) {
                    // extra fields are added after signing, so they are not covered by sign, and
                    // they overwrite any body key of the same name.
                    Iterator<String> iterator = extra.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // 通过key获取对应的value
                        String value = extra.optString(key);
                        // Values pass through optString, so numbers and nested objects are sent as
                        // their string form.
                        body.put(key, value);
                    }

                }
                String url = getConfig("API_URL");
                HttpRequest request = new HttpRequest();

                request
                        .setBody(body)
                        .setUrl(url + api).sendAsync(responseCallback);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

}
