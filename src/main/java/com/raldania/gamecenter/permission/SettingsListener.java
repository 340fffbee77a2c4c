/*
 * Replaces opening the app settings page when the rationale's positive button is tapped.
 */
package com.raldania.gamecenter.permission;

public interface SettingsListener {
    void onGoToSettings();
}
