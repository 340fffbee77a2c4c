/*
 * Splash screen shown before the game. When the QuickSDK splash stops, it sets the start image as
 * the background and asks the permission manager for phone-state and storage permissions, showing
 * a rationale; WelcomeToMainCallback opens MainActivity once they are granted. System permission
 * results and returns with request code 1100 go back to the manager. The back key asks for
 * confirmation before killing the process.
 */
package com.raldania.jzjy.quick;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import com.velritec.fgsdk.utils.DialogHelper;
import com.quicksdk.QuickSdkSplashActivity;
import com.raldania.gamecenter.permission.PermissionConfig;
import com.raldania.gamecenter.permission.PermissionManager;

public class WelcomeActivity extends QuickSdkSplashActivity {

    private PermissionManager permissionUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onSplashStop creates the manager itself if this field is still null.
        permissionUtils = PermissionManager.getInstance(this);
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        getWindow().getDecorView().setBackgroundResource(com.shushan.guopan.R.drawable.start);
        if (permissionUtils == null) {
            permissionUtils = PermissionManager.getInstance(this);
        }
        permissionUtils
                .setPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setShowRationale(true)
                .setConfig(new PermissionConfig())
                .setCallback(new WelcomeToMainCallback(this))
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

    private void exitGame() {

        DialogHelper dialogHelper = new DialogHelper(this);
        // Confirming finishes this activity and kills the process; cancelling only dismisses the
        // dialog.
        dialogHelper.showTwoButtonDialog("确定退出？", "是滴", "点错了", view -> {
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }, view -> {
            dialogHelper.dismissDialog();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is always consumed and only opens the exit dialog; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitGame();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 1100 is acted on, and it makes the manager retry its request.
        if (permissionUtils != null && requestCode == 1100) {
            permissionUtils.retry();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionUtils != null) {
            // handleResult takes no arguments, so the request code and results are not passed on.
            permissionUtils.handleResult();
        }
    }
}
