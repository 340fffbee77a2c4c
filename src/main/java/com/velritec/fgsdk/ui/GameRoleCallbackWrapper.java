/*
 * Role listener that stores the latest role on the channel activity. It then either forwards the
 * role to the caller's listener or, when none was given, submits the role to the channel.
 */
package com.velritec.fgsdk.ui;

import com.velritec.fgsdk.module.gamerole.RoleInfo;
import com.velritec.fgsdk.module.gamerole.RoleInfoListener;

class GameRoleCallbackWrapper implements RoleInfoListener {

    final ChannelMainActivity activity;
    final RoleInfoListener callback;

    GameRoleCallbackWrapper(ChannelMainActivity activity, RoleInfoListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onRoleInfo(RoleInfo roleInfo) {
        // The role is stored before forwarding so that both the callback and submitChannelRole see
        // the new role.
        activity.mGameRoleInfo = roleInfo;
        if (callback != null) {
            callback.onRoleInfo(activity.mGameRoleInfo);
        } else {
            activity.submitChannelRole();
        }
    }

    @Override
    public void onError(String msg) {
        // Clearing the field means later readers see null rather than an older role.
        activity.mGameRoleInfo = null;
        if (callback != null) {
            callback.onError(msg);
        }
    }
}
