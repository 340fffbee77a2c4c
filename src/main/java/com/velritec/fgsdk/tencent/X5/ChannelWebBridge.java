package com.velritec.fgsdk.tencent.X5;

import android.content.Context;

import com.velritec.fgsdk.ui.ChannelMainActivity;

public class ChannelWebBridge {
    private ChannelMainActivity channelActivity;

    public ChannelWebBridge(Context context) {
        this.channelActivity = (ChannelMainActivity) context;
    }
}
