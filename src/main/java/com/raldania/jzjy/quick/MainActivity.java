/*
 * Hosts the web game inside FGMainActivity and bridges it to QuickSDK for login, role reporting
 * and payment. At start it checks the phone-state and storage permissions, and once both are
 * granted it registers the QuickSDK notifiers and initializes the SDK. LoginCallback passes the
 * QuickSDK user to quickSdkCheckToken, which verifies the token on the server and then logs in
 * through FGSDK with AuthCallback. Role data from the page is kept in two shared fields,
 * mGameRoleInfo and quick_roleInfo. pay fetches an FGSDK order, and quickPay needs quick_roleInfo,
 * so it loads the role first while that field is null.
 */
package com.raldania.jzjy.quick;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.velritec.bean.LoginBean;
import com.velritec.bean.TPLoginBean;
import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.comm.RequestCode;
import com.velritec.fgsdk.module.e.eLogin;
import com.velritec.fgsdk.module.e.ePay;
import com.velritec.fgsdk.module.gamerole.RoleInfo;
import com.velritec.fgsdk.ui.FGMainActivity;
import com.velritec.fgsdk.utils.LibSysUtils;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.raldania.gamecenter.permission.PermissionManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends FGMainActivity {

    private static final String TAG = "MainActivity";
    /**
     * Role data handed to QuickSDK, set only in setUserInfo. quickPay reads it, and a null value
     * there means the role must be loaded before paying.
     */
    private GameRoleInfo quick_roleInfo;
    private PermissionManager permissionUtils;
    /**
     * Never reassigned, so setIsLandScape always receives false.
     */
    private boolean isLandscape = false;
    /**
     * Role data for FGSDK reporting. It is created on first use in setUserInfo and then reused, so
     * each later call overwrites its fields.
     */
    private RoleInfo mGameRoleInfo;
    /**
     * Set by SdkInitNotifier once init succeeds; exit() then leaves through the SDK's exit.
     */
    boolean initSdkSuccess = false;

    @Override
    public void uploadUserInfo(JSONObject jsonObject) {
        // Only JSON with a non-empty uid is used. setUserInfo must run before uploadGameRoleInfo,
        // otherwise a null or stale role would be submitted.
        if (jsonObject != null && !LibSysUtils.isEmpty(jsonObject.optString("uid"))) {
            setUserInfo(jsonObject);
            uploadGameRoleInfo();
        }
    }

    /**
     * 加载游戏区服角色信息
     */
    private void loadGameRoleInfo(String userId, JSONObject payParams) {
        FGSDKApi.loadGameUserInfo(userId, null, new RoleLoadCallback(this, payParams));
    }

    /**
     * 上传游戏区服角色信息
     */
    private void uploadGameRoleInfo() {
        FGSDKApi.subGameUserInfo(mGameRoleInfo, new RoleSubmitCallback(this));
    }

    @Override
    protected TPLoginBean getTPLoginBean() {
        return null;
    }

    @Override
    protected String getGameUrl() {
        return null;
    }

    @Override
    protected void onOtherCreate(Bundle savedInstanceState) {
        // The permission manager must exist before initQuickSdk runs, because a denied permission
        // result calls its requestWithRationale.
        permissionUtils = PermissionManager.getInstance(this);
        initQuickSdk();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Init needs every permission granted; an empty array, as from a cancelled request, counts
        // as denied.
        boolean granted = grantResults.length > 0;
        // Example: results {GRANTED, DENIED} turn granted false at the second element, so a single
        // denial fails the whole request.
        for (int result : grantResults) {
            granted = granted && result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            // The notifiers are registered before Sdk.init, in the same order as checkPermission,
            // so the init notifier is in place when init reports.
            initQkNotifiers();
            Sdk.getInstance().init(this, "QUICKSDK_PRODUCT_CODE", "QUICKSDK_PRODUCT_KEY");
        } else {
            // On denial the manager gets checkPermission to run again. Back pressed on its dialog
            // goes through exit() and is consumed; every other key returns false.
            permissionUtils.requestWithRationale(this::checkPermission, (dialog, keyCode, event) -> {
                boolean result = false;
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    exit();
                    result = true;
                }
                return result;
            });
        }
    }

    /**
     * Initializes QuickSDK only when both permissions are already granted. Otherwise it requests
     * them with request code 1, and the answer arrives in onRequestPermissionsResult. An exception
     * from the check also falls back to that request.
     */
    private void checkPermission() {
        try {
            if (
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    ) {
                initQkNotifiers();
                Sdk.getInstance().init(this, "QUICKSDK_PRODUCT_CODE", "QUICKSDK_PRODUCT_KEY");
            } else {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 1);
            }
        } catch (Exception e) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 1);
        }
    }

    final void initQuickSdk() {
        // Orientation is set before checkPermission may call Sdk.init. Sdk.onCreate still runs
        // after the check, even when init is waiting for a permission answer.
        QuickSDK.getInstance().setIsLandScape(isLandscape);
        checkPermission();
        Sdk.getInstance().onCreate(this);
    }

    //用户角色信息接入
    public void setUserInfo(JSONObject jsonObject) {
        if (jsonObject != null) {
            // optString yields "" for a missing key, so a missing or empty vip becomes "0".
            String vip = "0";
            if (!"".equals(jsonObject.optString("vip"))) {
                vip = jsonObject.optString("vip");
            }

            if (null == mGameRoleInfo) {
                mGameRoleInfo = new RoleInfo();
            }
            mGameRoleInfo.setRoleId(jsonObject.optString("roleId"));
            mGameRoleInfo.setRoleName(jsonObject.optString("roleName"));
            mGameRoleInfo.setLevel(jsonObject.optString("level"));
            mGameRoleInfo.setServerId(jsonObject.optString("serverId"));
            mGameRoleInfo.setServerName(jsonObject.optString("serverName"));
            mGameRoleInfo.setVip(vip);

            // newRole stays true only when level is empty or exactly "1". For example, level "1"
            // sends level 1 with newRole true, and level "12" sends 12 with newRole false. The
            // flag is passed to User.setGameRoleInfo.
            boolean newRole = true;

            // A new GameRoleInfo is built on every call and replaces the one quickPay sends with
            // payments.
            quick_roleInfo = new GameRoleInfo();
            quick_roleInfo.setServerID(jsonObject.optString("serverId"));
            quick_roleInfo.setServerName(jsonObject.optString("serverName"));
            quick_roleInfo.setGameRoleName(jsonObject.optString("roleName"));
            quick_roleInfo.setGameRoleID(jsonObject.optString("roleId"));
            // Fields the page does not supply get fixed values.
            quick_roleInfo.setGameBalance("0");
            if ("".equals(jsonObject.optString("level")) || "1".equals(jsonObject.optString("level"))) {
                quick_roleInfo.setGameUserLevel("1");
            } else {
                newRole = false;
                quick_roleInfo.setGameUserLevel(jsonObject.optString("level"));
            }
            quick_roleInfo.setVipLevel(vip);
            quick_roleInfo.setPartyName(jsonObject.optString("partyName"));
            quick_roleInfo.setRoleCreateTime(jsonObject.optString("addtime"));
            quick_roleInfo.setPartyId("1");
            quick_roleInfo.setGameRoleGender("男");
            quick_roleInfo.setGameRolePower("0");
            quick_roleInfo.setPartyRoleId("0");
            quick_roleInfo.setPartyRoleName("无");
            quick_roleInfo.setProfessionId("无");
            quick_roleInfo.setProfession("无");
            quick_roleInfo.setFriendlist("无");
            User.getInstance().setGameRoleInfo(this, quick_roleInfo, newRole);
        }
    }

    /**
     * Logs in to FGSDK as a QuickSDK user, with the QuickSDK UID as openid and the user name as
     * nickname, and AuthCallback handles the result. It is reached only after the server check in
     * quickSdkCheckToken succeeds.
     */
    private void wuwanLogin(UserInfo userInfo) {
        if (userInfo != null) {
            LoginBean loginBean = new LoginBean();
            Log.i(TAG, "quick platformUid:" + userInfo.getPlatformUid());
            Log.i(TAG, "quick uid:" + userInfo.getUID());
            loginBean.setOpenid(userInfo.getUID());
            loginBean.setNickname(userInfo.getUserName());
            FGSDKApi.login(eLogin.QUICKSDK, loginBean, new AuthCallback(this));
        }
    }

    //调起QuickSDK登录
    final void quickSdkLogin() {
        User.getInstance().login(this);
    }

    final void quickSdkCheckToken(UserInfo userInfo) {
        if (userInfo != null) {
            // Posts uid and token to /api/appsdk/quickverify. A success errno continues to the
            // FGSDK login; anything else, including a null response, shows a dialog that either
            // reruns this check with the same userInfo or quits. If put throws JSONException, the
            // exception is only printed and no check is sent.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("uid", userInfo.getUID());
                jsonObject.put("token", userInfo.getToken());
                FGSDKApi.checkToken("/api/appsdk/quickverify", jsonObject, null, resultobj -> {
                    if (null != resultobj && resultobj.optInt("errno") == RequestCode.SUCCESS) {
                        wuwanLogin(userInfo);
                    } else {
                        FGSDKApi.showTwoButtonDialog("验证用户信息失败", "重新验证", "退出游戏", view -> {
                            FGSDKApi.dialogDismiss();
                            quickSdkCheckToken(userInfo);
                        }, view -> {
                            FGSDKApi.dialogDismiss();
                            MainActivity.this.finish();
                            System.exit(0);
                        });
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void initQkNotifiers() {
        // Registers one notifier per QuickSDK event, each holding this activity. It runs right
        // before each Sdk.init call.
        QuickSDK.getInstance()
                .setInitNotifier(new SdkInitNotifier(this))
                .setLoginNotifier(new LoginCallback(this))
                .setLogoutNotifier(new LogoutCallback(this))
                .setSwitchAccountNotifier(new SwitchAccountCallback(this))
                .setPayNotifier(new PayResultCallback(this))
                .setExitNotifier(new ExitCallback(this));
    }

    //使用第三方登录
    @Override
    protected LoginMode getLoginMode() {
        return LoginMode.THIRDPARTY;
    }

    @Override
    protected void executeOtherLogin() {

    }

    @Override
    protected void afterInitView(TPLoginBean tpLoginBean) {
        setShowStartDialog(false);
    }

    @Override
    protected void onOtherResume() {
        Sdk.getInstance().onResume(this);
        // While the web view is active, the page's window.kzmusic is called with false on resume
        // and true on pause.
        if (isWebViewStatus()) {
            getX5WebView().loadUrl("javascript:window.kzmusic(false)");
        }
    }

    @Override
    protected void onOtherPause() {
        Sdk.getInstance().onPause(this);
        if (isWebViewStatus()) {
            getX5WebView().loadUrl("javascript:window.kzmusic(true)");
        }
    }

    @Override
    protected void onOtherStop() {
        Sdk.getInstance().onStop(this);
    }

    @Override
    protected void onOtherDestroy() {
        Sdk.getInstance().onDestroy(this);
    }

    @Override
    protected void onOtherStart() {
        Sdk.getInstance().onStart(this);
    }

    @Override
    protected boolean onOtherKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected boolean onOtherKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to exit(); other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return false;
    }

    //重写此方法可设置点击返回键的处理
    @Override
    protected void onOtherBackPressed() {
        exit();
    }


    private void exit() {
        // When QuickSDK reports it shows its own exit dialog, exit goes straight to Sdk.exit, and
        // ExitCallback then ends the process. Otherwise a local confirm dialog appears: confirming
        // calls Sdk.exit after a successful init, or finishes and exits directly when init never
        // succeeded.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(MainActivity.this);
        } else {
            new AlertDialog.Builder(this).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", (dialogInterface, i) -> {
                if (initSdkSuccess) {
                    Sdk.getInstance().exit(MainActivity.this);
                } else {
                    MainActivity.this.finish();
                    System.exit(0);
                }
            }).setNegativeButton("取消", null).show();
        }
    }

    @Override
    protected void onOtherActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to QuickSDK first. Request code 1100 also re-checks the
        // permissions and closes the manager's dialog.
        Sdk.getInstance().onActivityResult(this, requestCode,
                resultCode, data);
        if (permissionUtils != null && requestCode == 1100) {
            checkPermission();
            permissionUtils.dismissDialog();
        }
    }

    @Override
    protected void onOtherRestart() {
        Sdk.getInstance().onRestart(this);
    }

    @Override
    protected void onOtherNewIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected int getBackgroundImageId() {
        return com.shushan.guopan.R.drawable.start;
    }

    @Override
    public void pay(String jsonStr) {
        // Parses the page's JSON and requests an FGSDK order for its order_no using QuickSDK
        // payment; PayCallback passes the order data on to quickPay. Empty input shows a long
        // toast, and malformed JSON is only printed.
        if (!LibSysUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                FGSDKApi.getFGOrder(jsonObject.optString("order_no"), ePay.QUICKSDKPAY, new PayCallback(this),
                        null, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "支付参数异常，请联系客服", Toast.LENGTH_LONG).show();
        }
    }

    final void quickPay(JSONObject payParams) {
        if (payParams != null) {
            // With no QuickSDK role yet, it loads the role by the username field and
            // RoleLoadCallback calls this method again. If that load fails, the payment goes no
            // further.
            if (quick_roleInfo == null) {
                loadGameRoleInfo(payParams.optString("username"), payParams);
            } else {
                OrderInfo orderInfo = new OrderInfo();

                orderInfo.setCpOrderID(payParams.optString("order_no"));
                orderInfo.setGoodsName(payParams.optString("goodsname"));
                // optInt and optDouble give 0 and NaN when the key is missing.
                orderInfo.setCount(payParams.optInt("goodsnum"));
                orderInfo.setAmount(payParams.optDouble("money"));
                // GoodsID is the current time in milliseconds as text, so it differs per call. The
                // order number goes into both CpOrderID and ExtrasParams.
                orderInfo.setGoodsID(System.currentTimeMillis() + "");
                orderInfo.setExtrasParams(payParams.optString("order_no"));
                Payment.getInstance().pay(this, orderInfo, quick_roleInfo);
            }
        }
    }

    @Override
    public void showLogin(String s) {

    }
}
