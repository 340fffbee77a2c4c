/*
 * Replaces default denial reporting when the rationale dialog's negative button is tapped.
 */
package com.raldania.gamecenter.permission;

public interface RationaleCancelListener {
    void onCancel();
}
