package com.velritec.fgsdk.ui;

/**
 * Marker type with no members; implementations only carry the activity.
 */
public interface ChannelActivityHolder {
}
