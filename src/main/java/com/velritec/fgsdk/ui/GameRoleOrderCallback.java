/*
 * Role listener used before paying an order: once role info arrives it fetches the order with the
 * stored id and hands the result to an OrderPayCallback.
 */
package com.velritec.fgsdk.ui;

import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.module.gamerole.RoleInfo;
import com.velritec.fgsdk.module.gamerole.RoleInfoListener;

class GameRoleOrderCallback implements RoleInfoListener {

    final ChannelMainActivity activity;
    final String orderId;

    GameRoleOrderCallback(ChannelMainActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }


    @Override
    public void onRoleInfo(RoleInfo roleInfo) {
        // The pay callback gets this object so it can reach the activity through it.
        FGSDKApi.getOrder(orderId, new OrderPayCallback(this));
    }

    @Override
    public void onError(String msg) {

    }
}
