/*
 * Hosts the game in the FG SDK web container and connects it to Quick SDK. Start-up runs
 * initQuickSdk, which checks the phone-state and storage permissions, registers the Quick
 * notifiers and initializes Quick. Quick login leads to a server token check and then to FG login.
 * Role data from the game is kept in two forms, an FG RoleInfo and a Quick GameRoleInfo, and
 * setUserInfo fills both. Payment first fetches an FG order; quickPay then hands it to Quick,
 * loading the role first if none is held. Lifecycle, key, intent and activity-result callbacks are
 * forwarded to Quick's Sdk.
 */
package com.raldania.sssj.quick.youxun;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.velritec.bean.LoginBean;
import com.velritec.bean.TPLoginBean;
import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.comm.RequestCode;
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
     * Passed to Quick before init. Nothing in this class changes it from false, so Quick is always
     * told the game is not landscape.
     */
    private boolean isLandscape = false;
    /**
     * FG-side role record. setUserInfo creates it on first use and overwrites its fields on later
     * calls, and uploadGameRoleInfo sends it to FG.
     */
    private RoleInfo mGameRoleInfo;
    /**
     * exit() reads this flag to choose between Quick's exit flow and finishing the process
     * directly. Nothing in this class sets it, so it stays false until another class in the
     * package does.
     */
    boolean initSdkSuccess = false;
    /**
     * Quick-side role record, replaced with a new object on every setUserInfo call. While it is
     * null, quickPay loads the role instead of paying.
     */
    private GameRoleInfo quick_roleInfo;
    // 权限申请工具类
    private PermissionManager permissionUtils;

    @Override
    protected void onOtherCreate(Bundle savedInstanceState) {
        // 初始化权限申请工具类
        permissionUtils = PermissionManager.getInstance(this);
        // permissionUtils must be assigned before this call, because the denial path in
        // onRequestPermissionsResult uses it.
        initQuickSdk();
    }

    /**
     * 回调处理权限问题
     *
     * @param requestCode  请求码
     * @param permissions  权限组(数组)
     * @param grantResults 响应的结果(数组)
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Init needs every permission that checkPermission asked for; an empty array counts as
        // denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted = granted && result == PackageManager.PERMISSION_GRANTED;
        }
        // Runs the same sequence as the granted branch of checkPermission. Notifiers are
        // registered before Sdk.init so that Quick's init result has a receiver.
        if (granted) {//allow
            //初始化SDK
            initQkNotifiers();
            Sdk.getInstance().init(MainActivity.this, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");

        } else {
            // On denial the permission manager shows its rationale. Its retry action runs
            // checkPermission again, and Back pressed in that dialog exits the game. Only the
            // key-down event is acted on, so exit() runs once per press.
            permissionUtils.requestWithRationale(() -> checkPermission(), new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    boolean handled = false;
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        exit();
                        handled = true;
                    }
                    return handled;
                }
            });

        }
    }


    /**
     * Requests both permissions with request code 1 if either one is missing; otherwise it goes
     * straight to Quick init. The answer arrives in onRequestPermissionsResult, which does not
     * check the request code.
     */
    private void checkPermission() {
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //如果在设置中禁止了，则走这里
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                //初始化SDK
                initQkNotifiers();
                Sdk.getInstance().init(MainActivity.this, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
            }
        } catch (Exception e) {

            // Any exception while checking falls back to requesting both permissions, so the flow
            // still ends in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Orientation must be set before init starts. Quick init may wait until the permission result
     * comes back, but Sdk.onCreate is forwarded right away in both cases.
     */
    final void initQuickSdk() {
        QuickSDK.getInstance().setIsLandScape(isLandscape);
        checkPermission();
        Sdk.getInstance().onCreate(this);
    }

    /**
     * Fills both role records from the game's role JSON, and a null object changes nothing.
     * optString turns missing keys into empty strings.
     */
    public void setUserInfo(JSONObject jsonObject) {
        if (jsonObject == null) return;

        String vipLevel = "0";
        // An empty or missing vip falls back to "0". For example, {"vip":""} reports 0 and
        // {"vip":"3"} reports 3.
        if (!"".equals(jsonObject.optString("vip"))) vipLevel = jsonObject.optString("vip");
        if (mGameRoleInfo == null) {
            mGameRoleInfo = new RoleInfo();
        }
        mGameRoleInfo.setRoleId(jsonObject.optString("roleId"));
        mGameRoleInfo.setRoleName(jsonObject.optString("roleName"));
        mGameRoleInfo.setLevel(jsonObject.optString("level"));
        mGameRoleInfo.setServerId(jsonObject.optString("serverId"));
        mGameRoleInfo.setServerName(jsonObject.optString("serverName"));
        mGameRoleInfo.setVip(vipLevel);

        // newCreate stays true only when the level is empty or "1". Any other level, such as "12",
        // is sent to Quick as an existing role.
        boolean newCreate = true;

        quick_roleInfo = new GameRoleInfo();
        quick_roleInfo.setServerID(jsonObject.optString("serverId"));
        quick_roleInfo.setServerName(jsonObject.optString("serverName"));
        quick_roleInfo.setGameRoleName(jsonObject.optString("roleName"));
        quick_roleInfo.setGameRoleID(jsonObject.optString("roleId"));  // role id
        quick_roleInfo.setGameBalance("0");  // 用户游戏内的余额
        if ("".equals(jsonObject.optString("level")) || "1".equals(jsonObject.optString("level"))) {
            quick_roleInfo.setGameUserLevel("1");  // 游戏等级
        } else {
            newCreate = false;
            quick_roleInfo.setGameUserLevel(jsonObject.optString("level"));  // 游戏等级
        }
        quick_roleInfo.setVipLevel(vipLevel);  // vip等级
        quick_roleInfo.setPartyName(jsonObject.optString("partyName"));  // 帮派，公会名称
        quick_roleInfo.setRoleCreateTime(jsonObject.optString("addtime"));  // 创建角色时间
        // The party id, gender, power, party role, profession and friend-list values here are
        // fixed constants, not read from the JSON.
        quick_roleInfo.setPartyId("1");  // 帮派/公会id
        quick_roleInfo.setGameRoleGender("男");  //性别
        quick_roleInfo.setGameRolePower("0");  // 战力
        quick_roleInfo.setPartyRoleId("0");  // 帮派内角色id
        quick_roleInfo.setPartyRoleName("无");  // 帮派内角色名称
        quick_roleInfo.setProfessionId("无");  // 角色职业ID
        quick_roleInfo.setProfession("无");  // 角色职业名称
        quick_roleInfo.setFriendlist("无");  // 好友列表
        User.getInstance().setGameRoleInfo(this, quick_roleInfo, newCreate); // 支付时需要已上报的角色信息
    }

    /**
     * Maps the Quick user to an FG LoginBean, using the Quick UID as openid and the user name as
     * nickname, then starts FG login. UserAuthListener receives the result. A null user does
     * nothing.
     */
    private void wuwanLogin(UserInfo userinfo) {
        if (userinfo != null) {

            LoginBean uinfo = new LoginBean();

            Log.i(TAG, "quick platformUid:" + userinfo.getPlatformUid());
            Log.i(TAG, "quick uid:" + userinfo.getUID());

            uinfo.setOpenid(userinfo.getUID());
            uinfo.setNickname(userinfo.getUserName());

            FGSDKApi.login(uinfo, new UserAuthListener(this));
        }
    }

    /**
     * Opens Quick's login screen. UserAuthListener's re-login button also calls this.
     */
    final void quickSdkLogin() {
        User.getInstance().login(MainActivity.this);
    }

    /**
     * Posts the Quick UID, token and configured channel id to the server's Quick login check. Only
     * an errno equal to RequestCode.SUCCESS goes on to FG login. A null reply or any other errno
     * shows a dialog: its first button calls this method again with the same user, and its second
     * ends the process.
     */
    final void quickSdkCheckToken(final UserInfo userInfo) {

        if (userInfo != null) {
            JSONObject js = new JSONObject();
            try {
                js.put("uid", userInfo.getUID());
                js.put("token", userInfo.getToken());
                js.put("channel_id", FGSDKApi.getConfig("CHANNEL_ID"));

                FGSDKApi.checkToken("/api/appsdk/quickhelogin", js, null, retJson -> {

                    if (retJson != null && retJson.optInt("errno") == RequestCode.SUCCESS) {
                        // 验证通过，登录
                        wuwanLogin(userInfo);
                    } else {
                        FGSDKApi.showTwoButtonDialog("验证用户信息失败", "重新验证", "退出游戏", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                FGSDKApi.dialogDismiss();
                                quickSdkCheckToken(userInfo);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                FGSDKApi.dialogDismiss();
                                finish();
                                System.exit(0);
                            }
                        });
                    }

                });

            } catch (JSONException e) {
                // A JSON put failure is only logged, so no request is sent and no dialog appears.
                e.printStackTrace();
            }
        }

    }

    private void initQkNotifiers() {
        // Registers all six Quick notifiers in one chain. Both callers run this before Sdk.init,
        // so the init, login, logout, account-switch, pay and exit events all have receivers.
        QuickSDK.getInstance().setInitNotifier(new InitCallback(this)).setLoginNotifier(new LoginCallback(this)).setLogoutNotifier(new LogoutCallback(this)).setSwitchAccountNotifier(new SwitchAccountCallback(this)).setPayNotifier(new SdkPayNotifier(this)).setExitNotifier(new SdkExitNotifier(this));
    }

    @Override
    protected LoginMode getLoginMode() {
        // 第三方登录
        return LoginMode.THIRDPARTY;
    }

    @Override
    protected void executeOtherLogin() {
    }

    @Override
    protected void afterInitView(TPLoginBean tplogin) {
        this.setShowStartDialog(false);
    }

    @Override
    protected void onOtherResume() {
        Sdk.getInstance().onResume(this);

        // While the web view is active, the page's kzmusic hook gets false on resume and true on
        // pause.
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
        boolean result = false;
        // Back is consumed and sent to exit(). Other keys return false, so they are left
        // unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            result = true;
        }
        return result;
    }

    @Override
    protected void onOtherBackPressed() {
        exit();
    }

    /**
     * When Quick reports that it shows its own exit dialog, Quick's exit runs directly. Otherwise
     * a local confirm dialog appears: after a successful init, confirming goes through Quick's
     * exit, whose success SdkExitNotifier turns into finishing and ending the process; before
     * init, confirming ends the process here.
     */
    private void exit() {
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(this);
        } else {
            new AlertDialog.Builder(this).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //退出游戏
                    if (initSdkSuccess) {
                        Sdk.getInstance().exit(MainActivity.this);

                    } else {
                        finish();
                        System.exit(0);
                    }

                }
            }).setNegativeButton("取消", null).show();
        }

    }

    @Override
    protected void onOtherActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result reaches Quick first. A result with code 1100 reruns checkPermission and
        // closes the permission manager's dialog.
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
        // 权限处理
        if (permissionUtils != null && requestCode == 1100) {
            //再次尝试请求权限
            checkPermission();
            //关闭弹出的窗口
            permissionUtils.dismissDialog();
        }
    }

    @Override
    protected void onOtherRestart() {
        Sdk.getInstance().onRestart(this);
    }

    @Override
    protected void onOtherNewIntent(Intent newIntent) {
        Sdk.getInstance().onNewIntent(newIntent);
    }

    @Override
    public void showLogin(String message) {
    }

    /**
     * Reads order_no from the game's order JSON and asks FG for that order with the Quick pay
     * type. PayResultListener then passes the returned data to quickPay. A blank string shows a
     * toast, and malformed JSON is only logged.
     */
    @Override
    public void pay(String paramsOrder) {
        if (!LibSysUtils.isEmpty(paramsOrder)) {
            try {
                FGSDKApi.getFGOrder(new JSONObject(paramsOrder).optString("order_no"), ePay.QUICKSDKPAY, new PayResultListener(this), null, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "支付参数异常，请联系客服", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * With no Quick role held, the role is loaded by the order's username. RoleLoadCallback then
     * fills quick_roleInfo through setUserInfo and calls this method again with the same params. A
     * null orderParams does nothing.
     */
    final void quickPay(JSONObject orderParams) {
        if (orderParams != null) {
            if (quick_roleInfo == null) {
                loadGameRoleInfo(orderParams.optString("username"), orderParams);
            } else {
                // 调用sdk支付
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setCpOrderID(orderParams.optString("order_no")); // 游戏的订单ID
                orderInfo.setGoodsName(orderParams.optString("goodsname")); // 商品名称
                orderInfo.setCount(orderParams.optInt("goodsnum")); // 购买数量
                orderInfo.setAmount(orderParams.optDouble("money")); // 金额
                // The goods id is the current time in milliseconds, so calls made at least a
                // millisecond apart get different ids.
                orderInfo.setGoodsID("" + System.currentTimeMillis()); // 商品ID
                // order_no is sent both as the CP order id and as the extras field.
                orderInfo.setExtrasParams(orderParams.optString("order_no")); // 透传字段
                Payment.getInstance().pay(MainActivity.this, orderInfo, quick_roleInfo);
            }
        }
    }

    /**
     * Runs only with a non-empty uid. setUserInfo runs first so that the upload sends the role
     * just built. RoleUploadListener ignores the outcome.
     */
    @Override
    public void uploadUserInfo(JSONObject userInfo) {
        // 上传角色信息
        if (userInfo != null && !LibSysUtils.isEmpty(userInfo.optString("uid"))) {
            setUserInfo(userInfo);
            uploadGameRoleInfo();
        }
    }

    /**
     * Fetches the role stored for this user from FG. RoleLoadCallback applies it and resumes the
     * payment.
     */
    private void loadGameRoleInfo(String quick_uid, JSONObject orderParams) {
        FGSDKApi.loadGameUserInfo(quick_uid, null, new RoleLoadCallback(this, orderParams));
    }

    private void uploadGameRoleInfo() {
        FGSDKApi.subGameUserInfo(mGameRoleInfo, new RoleUploadListener(this));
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
    protected int getBackgroundImageId() {
        // The same drawable WelcomeActivity sets as its window background when the splash ends.
        return com.shushan.guopan.R.drawable.start;
    }

}
