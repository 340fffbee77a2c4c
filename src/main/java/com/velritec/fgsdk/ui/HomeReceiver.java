package com.velritec.fgsdk.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the system dialogs closing; when the home key caused it, tells the channel activity.
 */
class HomeReceiver extends BroadcastReceiver {

    final ChannelMainActivity activity;

    HomeReceiver(ChannelMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The literal comes first, so a missing reason extra gives false instead of throwing;
        // other reasons are ignored.
        if ("homekey".equals(intent.getStringExtra("reason"))) {
            activity.onChannelHomePressed();
        }
    }
}
