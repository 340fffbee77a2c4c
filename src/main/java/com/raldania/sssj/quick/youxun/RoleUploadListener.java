/*
 * Receives the result of uploading role info to FG. Both outcomes are ignored, so a failed upload
 * has no visible effect.
 */
package com.raldania.sssj.quick.youxun;

import com.velritec.fgsdk.module.gamerole.RoleActionCallback;

class RoleUploadListener implements RoleActionCallback {
    final MainActivity activity;

    RoleUploadListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {

    }
}
