/*
 * Handles the splash screen's permission result. When permissions are granted, it opens
 * MainActivity with no transition animation and finishes the splash, so Back does not return to
 * it. Denial and completion are ignored.
 */
package com.raldania.sssj.quick.youxun;

import android.content.Intent;

import com.raldania.gamecenter.permission.PermissionCallback;

class PermissionStartCallback implements PermissionCallback {
    final WelcomeActivity activity;

    PermissionStartCallback(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;

    }

    @Override
    public void onGranted() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }

    @Override
    public void onDenied() {

    }

    @Override
    public void onComplete() {

    }
}
