package com.velritec.fgsdk.ui;

/**
 * Holds the channel activity it was built with and adds no behaviour of its own.
 */
class ChannelActivityBindingImpl implements ChannelActivityBinding {

    final ChannelMainActivity activity;

    ChannelActivityBindingImpl(ChannelMainActivity activity) {
        this.activity = activity;
    }

}
