/*
 * Receives permission outcomes from PermissionManager and from its rationale dialog buttons.
 */
package com.raldania.gamecenter.permission;

public interface PermissionCallback {

    void onGranted();

    void onDenied();

    void onComplete();

}
