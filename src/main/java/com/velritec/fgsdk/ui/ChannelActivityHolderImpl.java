package com.velritec.fgsdk.ui;

/**
 * Holds the channel activity it was built with and adds no behaviour of its own.
 */
class ChannelActivityHolderImpl implements ChannelActivityHolder {

    final ChannelMainActivity activity;

    ChannelActivityHolderImpl(ChannelMainActivity activity) {
        this.activity = activity;
    }

}
