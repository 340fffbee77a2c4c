/*
 * Permission callback for ChannelPermissionActivity. Only a grant opens the target activity;
 * denial and completion do nothing, so the launch screen stays.
 */
package com.velritec.fgsdk.ui;

import com.raldania.gamecenter.permission.PermissionCallback;

class PermissionStartHandler implements PermissionCallback {
    final ChannelPermissionActivity activity;
    PermissionStartHandler(ChannelPermissionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        //获取到权限之后才进入下一个界面
        activity.startMainActivity();
    }

    @Override
    public void onDenied() {
        //不做任何处理
    }

    @Override
    public void onComplete() {
        //不做任何处理

    }
}
