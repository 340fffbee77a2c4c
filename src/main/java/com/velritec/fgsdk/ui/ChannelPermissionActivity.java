/*
 * Launch screen that shows an optional background image, initialises the SDK and requests the
 * permissions a subclass lists, then moves to the subclass's target activity. With a non-empty
 * list and a manager, PermissionManager runs the request, and PermissionStartHandler opens the
 * target only when permission is granted. With an empty list or no manager, the target opens at
 * once. The back key asks whether to quit. System permission and activity results are handed back
 * to the manager.
 */
package com.velritec.fgsdk.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.velritec.fgsdk.R;
import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.utils.DialogHelper;
import com.raldania.gamecenter.permission.PermissionConfig;
import com.raldania.gamecenter.permission.PermissionManager;

public abstract class ChannelPermissionActivity extends Activity {
    private Activity mActivity;
    private String[] permissions;
    private PermissionManager permissionUtils;

    /**
     * 获取需要加载的背景图片
     */
    @SuppressWarnings("deprecation")
    public abstract int getBackgroundImage();

    /**
     * 获取需要提前申请的权限
     */
    public abstract String[] getPermission();

    /**
     * 需要跳转的Activity
     */
    public abstract Class getTargetActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.fg_activity_welcome);
        ImageView startImg = (ImageView) findViewById(R.id.fg_welcome_iv);
        if (getBackgroundImage() != 0) {
            startImg.setImageResource(getBackgroundImage());
        }
        // 初始化SDK类
        FGSDKApi.onCreate(mActivity);
        // getPermission must not return null; an empty array skips the request.
        permissions = getPermission();
        permissionUtils = PermissionManager.getInstance(this);
        if (permissionUtils != null && permissions.length > 0) {
            permissionUtils
                    .setPermissions(permissions)
                    .setShowRationale(true)
                    .setConfig(new PermissionConfig())
                    .setCallback(new PermissionStartHandler(this))
                    .request();
        } else {
            //获取不到任何权限，也直接进入下一个页面呗
            startMainActivity();
        }
    }

    final void startMainActivity() {
        // With no transition animation and a call to finish(), the target replaces this screen
        // outright and back navigation cannot return to it.
        Intent intent = new Intent(mActivity, getTargetActivity());
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void exitGame() {
        DialogHelper dialogHelper = new DialogHelper(this);
        dialogHelper.showTwoButtonDialog("确定退出？", "是滴", "点错了", view -> {
            finish();
            // Kills this app's own process after finishing.
            android.os.Process.killProcess(android.os.Process.myPid());
        }, v -> dialogHelper.dismissDialog());

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitGame();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1100 triggers the manager's retry; other results are ignored.
        if (permissionUtils != null && requestCode == 1100) {
            permissionUtils.retry();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
        // The manager is told to process the result without being given the request code or grant
        // arrays.
        if (permissionUtils != null) {
            permissionUtils.handleResult();
        }
    }
}
