/*
 * Receives the FGSDK result of submitting role info; both success and failure are ignored.
 */
package com.raldania.jzjy.quick;

import com.velritec.fgsdk.module.gamerole.RoleActionCallback;

class RoleSubmitCallback implements RoleActionCallback {

    final MainActivity mainActivity;

    RoleSubmitCallback(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {

    }
}
