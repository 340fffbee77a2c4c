/*
 * Optional rationale dialog texts, listeners and button backgrounds that PermissionManager reads
 * when it shows the dialog.
 */
package com.raldania.gamecenter.permission;

public class PermissionConfig {
    String message;
    String negativeText;
    String positiveText;
    RationaleCancelListener cancelListener;
    SettingsListener settingsListener;
    int negativeBackground;
    int positiveBackground;
}
