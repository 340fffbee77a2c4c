package com.velritec.fgsdk.ui;

/**
 * Starts the game on the channel activity it was built with once the channel's init succeeded.
 */
class ChannelActivityBindingImpl implements ChannelActivityBinding {

    final ChannelMainActivity activity;

    ChannelActivityBindingImpl(ChannelMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitSuccess() {
        activity.startGame();
    }

}
