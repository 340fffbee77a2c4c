/*
 * Base activity for channel builds that hosts the game's X5 web view and drives SDK startup.
 * onCreate lays out a full-screen window and wires the JavaScript bridge. It then runs
 * channelInit, or shows a network dialog that repeats until the network is up. Lifecycle methods
 * are final: each forwards to FGSDKApi first and then to an abstract onChannel hook. Login runs
 * through channelLogin, an optional TOKEN_API check and the SDK login. Payment goes from the
 * page's order number to role loading, the SDK order, an optional ORDER_SIGN_API check and then
 * channelPay.
 */
package com.velritec.fgsdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velritec.bean.DialogInfo;
import com.velritec.bean.LoginBean;
import com.velritec.fgsdk.R;
import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.comm.RequestCode;
import com.velritec.fgsdk.module.gamerole.RoleInfo;
import com.velritec.fgsdk.module.gamerole.RoleInfoListener;
import com.velritec.fgsdk.module.pay.bean.PayBean;
import com.velritec.fgsdk.module.user.impl.UserListener;
import com.velritec.fgsdk.tencent.X5.ChannelWebBridge;
import com.velritec.fgsdk.tencent.X5.X5WebView;
import com.velritec.fgsdk.ui.dialog.FGCustomDialogUtils;
import com.velritec.fgsdk.utils.AnimUtils;
import com.velritec.fgsdk.utils.LibSysUtils;
import com.velritec.fgsdk.utils.NetworkHelper;
import com.tencent.smtt.sdk.WebChromeClient;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ChannelMainActivity extends Activity {
    private static final String TAG = "ChannelMainActivity";

    @SuppressWarnings("deprecation")
    private Dialog mLoadingDialog;

    @SuppressWarnings("FieldCanBeLocal")
    Activity mActivity;


    /**
     * When true, startGame shows a blocking start-up message dialog; subclasses turn it off with
     * setShowStartDialog.
     */
    private boolean showStartDialog = true;

    @SuppressWarnings("FieldCanBeLocal")
    FGCustomDialogUtils dialogUtils;
    public X5WebView mWebView;
    RelativeLayout boot_panel;


    private NetworkHelper networkHelper;


    /**
     * Passed when opening network settings; onActivityResult matches it to re-check connectivity.
     */
    private static final int SETTING_NETWORK_REQUEST_CODE = 1000;

    /**
     * Read by onResume and onPause: the page's window.kzmusic function is called only while this
     * is true.
     */
    boolean webViewStatus = false;

    private BroadcastReceiver homeReceiver;

    protected ChannelMainActivity() {
    }

    public boolean getWebViewStatus(){
        return webViewStatus;
    }


    /**
     * Created in startGame and reused by every later channelLogin, token check and SDK login; it
     * is null before startGame runs.
     */
    private LoginBean loginBean;

    /**
     * Cached role info. pay treats null as the signal to load roles before ordering.
     */
    RoleInfo mGameRoleInfo;

    public RoleInfo getGameRoleInfo() {
        return mGameRoleInfo;
    }

    protected void setShowStartDialog(boolean mShowStartDialog) {
        this.showStartDialog = mShowStartDialog;
    }

    protected final void webViewLoadUrl(String url) {
        this.mWebView.loadUrl(url);
    }

    /**
     * Creates the dialog utility lazily; startGame replaces it with a fresh one each time.
     */
    public FGCustomDialogUtils getDialogUtils() {
        if(dialogUtils == null){
            dialogUtils = new FGCustomDialogUtils(this);
        }
        return dialogUtils;
    }

    /**
     * The steps run in a fixed order: window flags and layout, then views and the bridge, then the
     * SDK and channel create hooks, then the network check. Window features must be requested
     * before setContentView, or Android throws.
     */
    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setBackgroundResource(android.R.color.black);
        setContentView(R.layout.fg_activity_main);

        initView();

        FGSDKApi.onCreate(this);
        onChannelCreate(savedInstanceState);
        /* 添加网络判断 */
        networkHelper = new NetworkHelper(this);
        // channelInit runs only once connectivity is confirmed: here, in the dialog's retry
        // button, or after returning from network settings.
        if (!networkHelper.isNetworkAvailable()) {
            showNetworkDialog();
        } else {
            channelInit(iChannelInit);
        }

        // 给Activity注册广播接受者
        registerReceiver(this);
    }


    // 对手机的home建进行监听
    public void onChannelHomePressed() {
    }

    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS, which the system broadcasts when the user presses
     * keys such as home. The receiver is created once and reused.
     */
    private void registerReceiver(Context mContext) {
        if (homeReceiver == null) {
            homeReceiver = new HomeReceiver(this);
        }
        final IntentFilter homeFilter = new IntentFilter(
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        mContext.registerReceiver(homeReceiver, homeFilter);
    }

    // 解注册广播接收者
    private void unRegisterReceiver(Context mContext) {
        // Only a receiver created by registerReceiver is unregistered.
        if (homeReceiver != null) {
            mContext.unregisterReceiver(homeReceiver);
        }
    }


    /**
     * 网络状态发生变化，显示提示框
     */
    private void showNetworkDialog() {
        DialogInfo dialogInfo = new DialogInfo();
        dialogInfo.setTitle(getString(R.string.fg_common_network_err_txt));
        dialogInfo.setMessage(getString(R.string.fg_common_set_network_txt));
        dialogInfo.setSubtitle(getString(R.string.fg_common_reload_txt));
        // Confirm opens system network settings for a result, so onActivityResult re-checks the
        // network after the user returns.
        dialogInfo.setConfirmListener(v -> {
            networkHelper.openNetworkSettings(SETTING_NETWORK_REQUEST_CODE);
            FGSDKApi.dialogDismiss();
        });
        // Retry only dismisses the dialog and initialises when the network is now up; otherwise
        // the dialog stays open.
        dialogInfo.setCancelListener(v -> {
            if (networkHelper.isNetworkAvailable()) {
                channelInit(iChannelInit);
                FGSDKApi.dialogDismiss();
            }
        });
        FGSDKApi.showTwoButtonDialog(dialogInfo);
    }

    @SuppressWarnings("deprecation")
    private final void initLoadingDialog() {
        mLoadingDialog = new Dialog(this, R.style.fg_custom_dialog);
        mLoadingDialog.setContentView(R.layout.fg_dialog_loading);
    }

    @SuppressWarnings("deprecation")
    protected void showLoadingDialog() {
        // Built on first show and reused afterwards.
        if (mLoadingDialog == null)
            initLoadingDialog();
        mLoadingDialog.show();
    }


    protected void hideLoadingDialog() {
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    /**
     * Callback objects handed to channelLogin and channelInit; each is built around this activity.
     */
    ChannelActivityHolder iChannelLogin = new ChannelActivityHolderImpl(this);

    private ChannelActivityBinding iChannelInit = new ChannelActivityBindingImpl(this);

    /**
     * Starts the login flow: an optional start dialog, a new empty LoginBean, then the subclass's
     * channelLogin.
     */
    final void startGame() {
        dialogUtils = new FGCustomDialogUtils(this);
        if (showStartDialog) {
            dialogUtils.showRunMThreadMessageDialogIncludeClose(this, "游戏启动中...");
        }
        loginBean = new LoginBean();
        channelLogin(loginBean, iChannelLogin);
    }

    protected void switchAccount(UserListener l) {
        FGSDKApi.switchAccount(l);
    }

    /**
     * Handles login failure. With showDialog, it shows a retry/exit dialog. Otherwise it shows a
     * toast, and starts a new channelLogin only if reloginGame is true.
     */
    protected void reChannelLogin(String msg, boolean showDialog, boolean reloginGame) {
        if (showDialog) {
            DialogInfo dialogInfo = new DialogInfo();
            dialogInfo.setTitle(msg);
            dialogInfo.setMessage("重试");
            dialogInfo.setConfirmListener(view -> {
                FGSDKApi.dialogDismiss();
                channelLogin(loginBean, iChannelLogin);
            });
            dialogInfo.setSubtitle("退出");
            dialogInfo.setCancelListener(v -> channelExit());
            FGSDKApi.showTwoButtonDialog(dialogInfo);
        } else {
            // runOnUiThread lets callers on any thread show the toast.
            runOnUiThread(() -> Toast.makeText(mActivity, "登录失败：" + msg, Toast.LENGTH_SHORT).show());
            if (reloginGame) {
                channelLogin(loginBean, iChannelLogin);
            }
        }
    }

    /**
     * Hides the game view and shows the boot panel, then restarts channel login with the same
     * loginBean.
     */
    protected void channelLogout() {
        //游戏内切换账号，先返回登录页面
        switchLoginPage();
        //之后，重新进行渠道登录
        channelLogin(loginBean, iChannelLogin);
    }

    /**
     * The default of 0 leaves the layout's start image unchanged.
     */
    protected int getBackgroundImageId() {
        return 0;
    }

    private void initView() {
        // 启动图片设置
        if (getBackgroundImageId() != 0) {
            ((ImageView) findViewById(R.id.fg_startImage)).setImageResource(getBackgroundImageId());
        }
        boot_panel = (RelativeLayout) findViewById(R.id.fg_boot_panel);
        mWebView = (X5WebView) findViewById(R.id.fg_webView1);
        mWebView.setWebViewClient(new ChannelWebViewClient(this));
        mWebView.setWebChromeClient(new WebChromeClient());
        // Registered under the name "android", so page scripts call methods such as
        // window.android.pay(json).
        mWebView.addJavascriptInterface(new ChannelWebBridge(mActivity), "android");

        afterInitView();
    }


    protected X5WebView getX5WebView() {
        return mWebView;
    }

    protected void switchLoginPage() {
        // Sets a 700 ms animation on the view before hiding it.
        getX5WebView().setAnimation(AnimUtils.createAnimation(700L));
        getX5WebView().setVisibility(View.GONE);
        boot_panel.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void onResume() {
        super.onResume();
        FGSDKApi.onResume(this);
        // window.kzmusic is called with false on resume and with true on pause.
        if (webViewStatus) {
            getX5WebView().loadUrl("javascript:window.kzmusic(false)");
        }
        onChannelResume();
    }

    @Override
    protected final void onPause() {
        super.onPause();
        FGSDKApi.onPause(this);
        if (webViewStatus) {
            getX5WebView().loadUrl("javascript:window.kzmusic(true)");
        }
        onChannelPause();
    }

    @Override
    protected final void onStop() {
        super.onStop();
        FGSDKApi.onStop(this);
        onChannelStop();
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        FGSDKApi.onDestroy(this);
        onChannelDestroy();
        unRegisterReceiver(this);

    }

    @Override
    protected final void onStart() {
        super.onStart();
        FGSDKApi.onStart(this);
        onChannelStart();
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        return onChannelKeyUp(keyCode, event);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // The back key always goes to channelExit and is reported as handled; other keys are left
        // to the subclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            channelExit();
            ret = true;
        } else {
            ret = onChannelKeyDown(keyCode, event);
        }
        return ret;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onBackPressed() {
        // super.onBackPressed runs first, and by default it finishes the activity before the
        // channel hook runs.
        super.onBackPressed();
        onChannelBackPressed();
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK sees every result first. The network-settings code then repeats the connectivity
        // check that onCreate made.
        FGSDKApi.onActivityResult(this, requestCode, resultCode, data);
        if (requestCode == SETTING_NETWORK_REQUEST_CODE) {
            if (!networkHelper.isNetworkAvailable()) {
                showNetworkDialog();
            } else {
                channelInit(iChannelInit);
            }
        }
        onChannelActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected final void onRestart() {
        super.onRestart();
        FGSDKApi.onRestart(this);
        onChannelRestart();
    }

    @Override
    protected final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        FGSDKApi.onNewIntent(intent);
        onChannelNewIntent(intent);
    }

    /**
     * A null bean is ignored without any message; otherwise the SDK login result goes to
     * LoginAuthListener along with this bean.
     */
    protected void wuwanLogin(final LoginBean bean) {
        if (bean != null) {
            FGSDKApi.login(bean, new LoginAuthListener(this, bean));
        }

    }

    protected void reLoadGameRoleInfo() {
        //如果需要重新请求角色信息
    }

    protected  void loadGameRoleInfo(RoleInfoListener listener){
        // The wrapper holds the activity and the listener; uploadUserInfo passes a null listener.
        FGSDKApi.loadGameRole(new GameRoleCallbackWrapper(this,listener));
    }

    protected void exitGame() {
        // One button only dismisses the dialog. The other dismisses it, finishes the activity and
        // ends the process with System.exit(0).
        FGSDKApi.showTwoButtonDialog("确定退出？", "取消", "确定", v -> {
            FGSDKApi.dialogDismiss();
        }, v -> {
            FGSDKApi.dialogDismiss();
            this.finish();
            System.exit(0);
        });
    }

    /**
     * Called from page JavaScript with a JSON string. For example, {"order_no":"A1"} goes straight
     * to FGSDKApi.getOrder when roles are cached. When mGameRoleInfo is null, roles are loaded
     * first and GameRoleOrderCallback carries "A1". An empty string, bad JSON or a missing
     * order_no all show the same error toast.
     */
    public void pay(String jsonStr) {
        if (!LibSysUtils.isEmpty(jsonStr)) {
            String orderId= null;
            try {
                // optString returns an empty string for a missing key, so a missing order_no
                // reaches the empty check below instead of throwing.
                orderId = new JSONObject(jsonStr).optString("order_no");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!LibSysUtils.isEmpty(orderId)) {
                if (mGameRoleInfo == null) {
                    //重新加载一次角色信息
                    loadGameRoleInfo(new GameRoleOrderCallback(this,orderId));
                } else {
                    //如果已经获取到信息了，就直接进行下单流程
                    FGSDKApi.getOrder(orderId, new ChannelPayCallback(this));
                }
            } else {
                Toast.makeText(mActivity, "支付参数异常，请联系客服", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(mActivity, "支付参数异常，请联系客服", Toast.LENGTH_LONG).show();
        }
    }

    void channelCheckToken(JSONObject params, JSONObject extraParams) {
        // A missing or blank TOKEN_API config skips server validation and logs straight into the
        // SDK.
        final String tokenApi = FGSDKApi.getConfig("TOKEN_API");
        if (tokenApi == null || "".equals(tokenApi.trim())) {

            wuwanLogin(loginBean);
        } else {
            FGSDKApi.checkToken(tokenApi, params, extraParams, jsonObject -> {
                // Success needs a non-null reply whose errno equals RequestCode.SUCCESS. The data
                // object goes to the subclass to fill loginBean before the SDK login.
                if (jsonObject != null && jsonObject.optInt("errno") == RequestCode.SUCCESS) {
                    final JSONObject data = jsonObject.optJSONObject("data");
                    channelCheckTokenBack(loginBean, data);
                    wuwanLogin(loginBean);
                } else {
                    // Any other reply offers a fresh channel login or ending the process.
                    FGSDKApi.showTwoButtonDialog("验证用户信息失败", "重新登录", "退出游戏", v -> {
                        FGSDKApi.dialogDismiss();
                        channelLogin(loginBean, iChannelLogin);
                    }, v -> {
                        FGSDKApi.dialogDismiss();
                        ChannelMainActivity.this.finish();
                        System.exit(0);
                    });
                }
            });
        }

    }

    final void channelOrderSignCheck(JSONObject params, JSONObject extraParams, PayBean payBean) {
        // Follows the same pattern as channelCheckToken. Without ORDER_SIGN_API, channelPay gets a
        // null sign object. With it, only a success reply reaches channelPay, carrying the
        // returned data.
        final String orderSignApi = FGSDKApi.getConfig("ORDER_SIGN_API");
        if (orderSignApi == null || "".equals(orderSignApi.trim())) {
            channelPay(payBean, null);
        } else {
            FGSDKApi.doCheck(orderSignApi, params, extraParams, jsonObject -> {
                if (jsonObject != null && jsonObject.optInt("errno") == RequestCode.SUCCESS) {
                    final JSONObject data = jsonObject.optJSONObject("data");
                    channelPay(payBean, data);
                }
            });
        }

    }

    /**
     * Channel hooks are called from the matching final lifecycle methods after FGSDKApi has
     * handled the event.
     */
    protected abstract void onChannelCreate(Bundle savedInstanceState);

    protected abstract void onChannelResume();

    protected abstract void onChannelPause();

    protected abstract void onChannelStop();

    protected abstract void onChannelDestroy();

    protected abstract boolean onChannelKeyDown(int keyCode, KeyEvent event);

    protected abstract boolean onChannelKeyUp(int keyCode, KeyEvent event);

    protected abstract void onChannelBackPressed();

    protected abstract void onChannelActivityResult(int requestCode, int resultCode, Intent data);

    protected abstract void onChannelStart();

    protected abstract void onChannelRestart();

    protected abstract void onChannelNewIntent(Intent intent);

    protected abstract void afterInitView();

    protected abstract void channelExit();

    protected abstract void submitChannelRole();

    /**
     * signObject is null when no ORDER_SIGN_API is configured.
     */
    public abstract void channelPay(PayBean payBean, JSONObject signObject);

    protected abstract void channelOrderSign(String token_key, JSONObject params, JSONObject extraParams);

    protected abstract void channelInit(ChannelActivityBinding bind);

    /**
     * Receives the shared loginBean and the holder that was built around this activity.
     */
    protected abstract void channelLogin(LoginBean loginBean, ChannelActivityHolder holder);

    protected abstract void channelCheckTokenBack(LoginBean loginBean, JSONObject jsonObject);

    protected abstract void channelOrderSign(JSONObject params, JSONObject extraParams, PayBean payBean);

    /**
     * Does nothing by default, so page calls to showLogin have an effect only in subclasses that
     * override it.
     */
    public void showLogin(String message) {

    }

    /**
     * Ignores the JSON and reloads role info with no listener.
     */
    public void uploadUserInfo(JSONObject jsonObject) {
        loadGameRoleInfo(null);
    }
}
