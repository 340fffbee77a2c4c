package com.velritec.fgsdk.ui;

/**
 * Handed to the channel's init; the channel calls back once its init succeeded.
 */
public interface ChannelActivityBinding {

    void onInitSuccess();
}
