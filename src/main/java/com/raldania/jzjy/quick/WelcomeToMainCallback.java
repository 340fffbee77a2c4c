/*
 * Permission callback for the splash screen. Once permissions are granted, it starts MainActivity
 * with no transition animation and finishes the splash so back does not return to it. Denial and
 * completion do nothing.
 */
package com.raldania.jzjy.quick;

import android.content.Intent;

import com.raldania.gamecenter.permission.PermissionCallback;

class WelcomeToMainCallback implements PermissionCallback {
    final WelcomeActivity welcomeActivity;

    WelcomeToMainCallback(WelcomeActivity activity) {
        welcomeActivity = activity;
    }

    @Override
    public void onGranted() {
        Intent intent = new Intent(welcomeActivity, MainActivity.class);
        welcomeActivity.startActivity(intent);
        welcomeActivity.overridePendingTransition(0, 0);
        welcomeActivity.finish();
    }

    @Override
    public void onDenied() {

    }

    @Override
    public void onComplete() {

    }
}
