/*
 * Entry splash screen built on Quick's splash activity. When the splash ends, it sets the start
 * image and asks the permission manager for the phone-state and storage permissions, with a
 * rationale; PermissionStartCallback moves on to MainActivity once they are granted. Back shows a
 * confirm dialog whose confirm button kills the process. Permission results and activity result
 * 1100 are handed to the permission manager.
 */
package com.raldania.sssj.quick.youxun;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.velritec.fgsdk.utils.DialogHelper;
import com.quicksdk.QuickSdkSplashActivity;
import com.raldania.gamecenter.permission.PermissionConfig;
import com.raldania.gamecenter.permission.PermissionManager;

public class WelcomeActivity extends QuickSdkSplashActivity {
    private PermissionManager permissionUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If this is still null when the splash ends, onSplashStop fetches the manager again, so
        // the request there never runs on a null manager.
        permissionUtils = PermissionManager.getInstance(this);
    }

    /**
     * 欢迎界面背景颜色
     *
     * @return 色值
     */
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    /**
     * splash结束回调
     */
    @Override
    public void onSplashStop() {
        // The same drawable MainActivity returns from getBackgroundImageId.
        getWindow().getDecorView().setBackgroundResource(com.shushan.guopan.R.drawable.start);

        if (permissionUtils == null) {
            permissionUtils = PermissionManager.getInstance(this);
        }
        permissionUtils.setPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setShowRationale(true)
                .setConfig(new PermissionConfig())
                .setCallback(new PermissionStartCallback(this))
                .request();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Confirm finishes the activity and then kills the process outright. The other button only
     * closes the dialog, through the same helper that showed it.
     */
    private void exitGame() {
        DialogHelper dialogHelper = new DialogHelper(this);
        dialogHelper.showTwoButtonDialog("确定退出？", "是滴", "点错了",new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        },new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialogHelper.dismissDialog();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitGame();
            result = true;
        }else{
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


    /**
     * Does not call super. Only request code 1100 is acted on, by asking the permission manager to
     * retry.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 权限处理
        if (permissionUtils != null && requestCode == 1100) {
            //再次尝试请求权限
            permissionUtils.retry();
        }
    }


    /**
     * Every permission result goes to the manager, whatever its request code; nothing happens if
     * the manager is null.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionUtils != null) {
            permissionUtils.handleResult();
        }
    }
}
