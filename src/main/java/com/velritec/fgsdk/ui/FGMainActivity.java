/*
 * Base class that each game's main activity extends. It sets up a full-screen window, a boot panel
 * with a start image over the game's web view, and the page's JS bridge. onCreate fixes the order:
 * views first, then FGSDKApi.onCreate, then the subclass's afterInitView and onOtherCreate, then a
 * network check that shows a retry dialog or starts the game. Every lifecycle, key, back and
 * activity-result callback is final. Each one forwards to FGSDKApi where it has a hook, then to
 * the matching onOther method of the subclass. The boot panel stays up until a page finishes
 * loading, and switchLoginPage brings it back.
 */
package com.velritec.fgsdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velritec.bean.DialogInfo;
import com.velritec.bean.TPLoginBean;
import com.velritec.fgsdk.R;
import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.comm.RequestCode;
import com.velritec.fgsdk.tencent.X5.JsInteration;
import com.velritec.fgsdk.tencent.X5.X5WebView;
import com.velritec.fgsdk.ui.dialog.FGCustomDialogUtils;
import com.velritec.fgsdk.utils.AnimUtils;
import com.velritec.fgsdk.utils.LibSysUtils;
import com.velritec.fgsdk.utils.NetworkHelper;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONObject;

/**
 * Base of a game's main activity: boot panel over the game's web view, the page's JS bridge,
 * FGSDKApi lifecycle, and the login start chosen by getLoginMode().
 */
public abstract class FGMainActivity extends Activity {

    public enum LoginMode {
        THIRDPARTY
    }

    /**
     * On by default. Since startGame runs at the end of onCreate, a subclass that wants no
     * starting dialog must call setShowStartDialog(false) in afterInitView or onOtherCreate.
     */
    private boolean showStartDialog = true;
    /**
     * Becomes true only in onPageFinished, when that call hides the boot panel; nothing here sets
     * it back to false.
     */
    private boolean webViewStatus = false;
    private FGCustomDialogUtils dialogUtils;
    private NetworkHelper networkHelper;
    private X5WebView mWebView;
    private RelativeLayout bootPanel;

    /**
     * Final, so subclasses add their work only through the abstract onOther hooks.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws. The window
        // flags are set before the layout as well.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.fg_activity_main);
        // initView runs before FGSDKApi.onCreate and the subclass hooks, so mWebView and bootPanel
        // are already set when those run.
        initView();

        FGSDKApi.onCreate(this);
        // getTPLoginBean is called once, here, and its result goes straight to afterInitView.
        afterInitView(getTPLoginBean());
        onOtherCreate(savedInstanceState);

        // Created only after the hooks have run, so the hooks cannot use it. It is kept for the
        // dialog buttons and onActivityResult, which check the network again.
        networkHelper = new NetworkHelper(this);
        if (!networkHelper.isNetworkAvailable()) {
            showNetworkDialog();
        } else {
            startGame();
        }
    }

    private void initView() {
        // Zero, the default, leaves the ImageView untouched; any other value is read twice and
        // must be a drawable id.
        if (getBackgroundImageId() != 0) {
            ((ImageView) findViewById(R.id.fg_startImage)).setImageResource(getBackgroundImageId());
        }
        bootPanel = (RelativeLayout) findViewById(R.id.fg_boot_panel);
        mWebView = (X5WebView) findViewById(R.id.fg_webView1);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The first finished page after the boot panel swaps it for the web view.
                if (bootPanel.getVisibility() != View.GONE) {
                    bootPanel.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                    webViewStatus = true;
                }
                // closeDialog runs on every finished page, not only the first. It uses the same
                // lazily made FGCustomDialogUtils that startGame used to show its message.
                getDialogUtils().closeDialog(FGMainActivity.this);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());
        // The bridge is given this activity and is exposed to page scripts as window.android.
        mWebView.addJavascriptInterface(new JsInteration(this), "android");
    }

    /**
     * The confirm button always dismisses the dialog. The cancel button dismisses it only when the
     * network is back, so pressing it while offline leaves the dialog up.
     */
    private void showNetworkDialog() {
        DialogInfo dialogInfo = new DialogInfo();
        dialogInfo.setTitle(getString(R.string.fg_common_network_err_txt));
        dialogInfo.setMessage(getString(R.string.fg_common_set_network_txt));
        dialogInfo.setSubtitle(getString(R.string.fg_common_reload_txt));
        dialogInfo.setConfirmListener(v -> {
            // Settings returns through onActivityResult with NETWORK_SETTING_CODE, which checks
            // the network again.
            networkHelper.openNetworkSettings(RequestCode.NETWORK_SETTING_CODE);
            FGSDKApi.dialogDismiss();
        });
        dialogInfo.setCancelListener(v -> {
            if (networkHelper.isNetworkAvailable()) {
                startGame();
                FGSDKApi.dialogDismiss();
            }
        });
        FGSDKApi.showTwoButtonDialog(dialogInfo);
    }

    /**
     * Can run several times: from onCreate, from the dialog's cancel button, and after returning
     * from settings. Each run shows the starting dialog again and runs executeOtherLogin again. No
     * page is loaded here; loadWebViewUrl does that once a token exists.
     */
    private void startGame() {
        if (showStartDialog) {
            getDialogUtils().showRunMThreadMessageDialogIncludeClose(this, "游戏启动中...");
        }
        // LoginMode has THIRDPARTY as its only constant, so only a null from getLoginMode skips
        // executeOtherLogin.
        if (getLoginMode() == LoginMode.THIRDPARTY) {
            executeOtherLogin();
        }
    }

    /**
     * Loads the game page for a logged-in token: the game's own URL, or the FG host URL.
     */
    public void loadWebViewUrl(String token) {
        // A null from getGameUrl falls back to the FG host URL. The token is then formatted into
        // whichever URL was chosen.
        String url = getGameUrl();
        if (url == null) {
            url = FGSDKApi.getHostUrl();
        }
        webViewLoadUrl(LibSysUtils.FormatString(url, token));
    }

    public final void webViewLoadUrl(String url) {
        mWebView.loadUrl(url);
    }

    /**
     * Sets a 700 ms fade on the web view, hides it, and shows the boot panel. Because the panel is
     * no longer GONE, the next finished page swaps them back again.
     */
    public void switchLoginPage() {
        mWebView.setAnimation(AnimUtils.createAnimation(700L));
        mWebView.setVisibility(View.GONE);
        bootPanel.setVisibility(View.VISIBLE);
    }

    protected void setShowStartDialog(boolean showStartDialog) {
        this.showStartDialog = showStartDialog;
    }

    public boolean isWebViewStatus() {
        return webViewStatus;
    }

    protected X5WebView getX5WebView() {
        return mWebView;
    }

    /**
     * Made once and reused, so the dialog shown in startGame and the close in onPageFinished act
     * on the same object.
     */
    public FGCustomDialogUtils getDialogUtils() {
        if (dialogUtils == null) {
            dialogUtils = new FGCustomDialogUtils(this);
        }
        return dialogUtils;
    }

    /**
     * Zero means no override; a subclass returns a drawable id to replace the start image.
     */
    protected int getBackgroundImageId() {
        return 0;
    }

    /**
     * Every lifecycle callback below keeps one order: super first, then FGSDKApi, then the
     * subclass hook.
     */
    @Override
    protected final void onStart() {
        super.onStart();
        FGSDKApi.onStart(this);
        onOtherStart();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        FGSDKApi.onResume(this);
        onOtherResume();
    }

    @Override
    protected final void onPause() {
        super.onPause();
        FGSDKApi.onPause(this);
        onOtherPause();
    }

    @Override
    protected final void onStop() {
        super.onStop();
        FGSDKApi.onStop(this);
        onOtherStop();
    }

    @Override
    protected final void onRestart() {
        super.onRestart();
        FGSDKApi.onRestart(this);
        onOtherRestart();
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        FGSDKApi.onDestroy(this);
        onOtherDestroy();
    }

    @Override
    protected final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        FGSDKApi.onNewIntent(intent);
        onOtherNewIntent(intent);
    }

    /**
     * The subclass sees the key first, and Activity's default handling runs only when it returns
     * false.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return onOtherKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        return onOtherKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    /**
     * super.onBackPressed is never called, so the activity finishes on back only if
     * onOtherBackPressed makes it.
     */
    @Override
    public final void onBackPressed() {
        onOtherBackPressed();
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // FGSDKApi sees every result first. The network-settings return is handled next, and the
        // subclass still receives every result, that one included.
        FGSDKApi.onActivityResult(this, requestCode, resultCode, data);
        if (requestCode == RequestCode.NETWORK_SETTING_CODE) {
            // Back from settings: if still offline the dialog reopens, otherwise the game starts.
            if (!networkHelper.isNetworkAvailable()) {
                showNetworkDialog();
            } else {
                startGame();
            }
        }
        onOtherActivityResult(requestCode, resultCode, data);
    }

    /**
     * getTPLoginBean and afterInitView run once, in onCreate. getGameUrl is read in
     * loadWebViewUrl, and getLoginMode and executeOtherLogin on each startGame call.
     */
    protected abstract TPLoginBean getTPLoginBean();

    protected abstract String getGameUrl();

    protected abstract LoginMode getLoginMode();

    protected abstract void executeOtherLogin();

    protected abstract void afterInitView(TPLoginBean tpLoginBean);

    protected abstract void onOtherCreate(Bundle savedInstanceState);

    protected abstract void onOtherStart();

    protected abstract void onOtherResume();

    protected abstract void onOtherPause();

    protected abstract void onOtherStop();

    protected abstract void onOtherRestart();

    protected abstract void onOtherDestroy();

    protected abstract void onOtherNewIntent(Intent intent);

    protected abstract boolean onOtherKeyDown(int keyCode, KeyEvent event);

    protected abstract boolean onOtherKeyUp(int keyCode, KeyEvent event);

    protected abstract void onOtherBackPressed();

    protected abstract void onOtherActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * These are public, unlike the hooks above, so code outside this class and package can call
     * them on the activity.
     */
    public abstract void pay(String jsonStr);

    public abstract void showLogin(String message);

    public abstract void uploadUserInfo(JSONObject jsonObject);
}
