/*
 * Requests Android runtime permissions for an activity and reports the outcome through a
 * PermissionCallback. A caller sets permissions, a callback and optionally a PermissionConfig,
 * calls request, and then calls handleResult from the activity's result callback. handleResult
 * reports granted or denied, or on Android M and later may show a rationale dialog instead.
 * RationaleRunnable builds that dialog on the UI thread, and its button listeners read this
 * manager's fields at click time, so the settings listener, cancel listener and callback are
 * shared state. getInstance keeps one manager while it is referenced and rebinds it to the latest
 * activity.
 */
package com.raldania.gamecenter.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PermissionManager {
    private static final String TAG = PermissionManager.class.getSimpleName();

    // Held weakly: the activities that use the manager keep it, so a finished one is freed with it.
    private static WeakReference<PermissionManager> instance;

    /**
     * Null until setPermissions runs, and request reads it without a null check, so setPermissions
     * must come first.
     */
    private String[] permissions;
    /**
     * True from request until the next handleResult that reaches a callback, and handleResult does
     * nothing while it is false.
     */
    private boolean requesting;
    private boolean showRationale = true;
    /**
     * Cleared by requestWithRationale, which makes the dialog non-cancelable and keeps the
     * config's cancel listener from applying.
     */
    boolean useDefaultDialog = true;
    Activity activity;
    PermissionCallback callback;
    RationaleDialog rationaleDialog;
    RationaleCancelListener rationaleListener;
    SettingsListener settingsListener;
    PermissionConfig config;
    DialogInterface.OnKeyListener keyListener;

    public PermissionManager(Activity activity) {
        this.activity = activity;
        this.config = new PermissionConfig();
    }

    /**
     * Reuses the cached manager while something still holds it, so callback, permissions and
     * listeners carry over, while the activity is replaced on every call.
     */
    public static PermissionManager getInstance(Activity activity) {
        PermissionManager manager = instance == null ? null : instance.get();
        if (manager == null) {
            manager = new PermissionManager(activity);
            instance = new WeakReference<>(manager);
        }
        manager.activity = activity;
        return manager;
    }

    public PermissionManager setConfig(PermissionConfig config) {
        this.config = config;
        return this;
    }

    public PermissionManager setCallback(PermissionCallback callback) {
        // A null callback leaves the previous one in place.
        if (callback != null) {
            this.callback = callback;
        }
        return this;
    }

    private boolean isGranted(String permission) {
        return ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public PermissionManager setShowRationale(boolean showRationale) {
        this.showRationale = showRationale;
        return this;
    }

    public void request() {
        // An empty array requests nothing and leaves requesting unchanged.
        if (permissions.length == 0) {
            return;
        }
        List<String> requestPermissions = new ArrayList<>();
        // Example with A, B and C, where A and B are granted: the loop collects only C. If A is
        // not granted, all three are requested, including granted ones.
        if (isGranted(permissions[0])) {
            for (int i = 1; i < permissions.length; i++) {
                if (!isGranted(permissions[i])) {
                    requestPermissions.add(permissions[i]);
                }
            }
            // When nothing is missing, the callback fires at once and no system prompt appears.
            if (requestPermissions.size() == 0) {
                callback.onGranted();
                callback.onComplete();
            } else {
                // 1100 is the request code the activity gets back in its permission result
                // callback.
                ActivityCompat.requestPermissions(activity, requestPermissions.toArray(new String[requestPermissions.size()]), 1100);
            }
        } else {
            ActivityCompat.requestPermissions(activity, permissions, 1100);
        }
        requesting = true;
    }

    /**
     * Opens the system details page for this app so the user can grant permissions by hand, and
     * the result comes back to the activity with request code 1100.
     */
    final void openAppSettings() {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            Log.e("PermissionSettings", "APPLICATION_DETAILS_SETTINGS");
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction("android.intent.action.VIEW");
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
        }
        activity.startActivityForResult(intent, 1100);
    }

    private void showRationaleDialog() {
        // Default texts apply when the config's matching field is empty in the StringUtils sense.
        String message = "\u9700\u8981\u60a8\u6388\u4e88\u6743\u9650\u624d\u80fd\u8fdb\u884c\u4e0b\u4e00\u6b65\uff01";
        if (!StringUtils.isEmpty(config.message)) {
            message = config.message;
        }
        String positiveText = "去设置";
        if (!StringUtils.isEmpty(config.positiveText)) {
            positiveText = config.positiveText;
        }
        String negativeText = "取消";
        if (!StringUtils.isEmpty(config.negativeText)) {
            negativeText = config.negativeText;
        }
        // Only a non-null config listener replaces the stored one.
        if (config.settingsListener != null) {
            settingsListener = config.settingsListener;
        }
        // A listener handed to requestWithRationale wins over the config's.
        if (config.cancelListener != null && useDefaultDialog) {
            rationaleListener = config.cancelListener;
        }
        // Builds and shows the dialog on the UI thread, which Android requires for view work.
        activity.runOnUiThread(new RationaleRunnable(this, message, positiveText, negativeText));
    }

    public void handleResult() {
        // Ignores results that no request preceded, or that were already handled.
        if (!requesting) {
            return;
        }
        // Without a callback the result is dropped and requesting stays true.
        if (callback == null) {
            Log.e(TAG, "");
            return;
        }
        if (permissions != null && permissions.length > 0) {
            boolean granted = true;
            // Stops at the first permission that is not granted.
            for (int i = 0; i < permissions.length; i++) {
                if (!isGranted(permissions[i])) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                callback.onGranted();
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                callback.onDenied();
            } else {
                if (showRationale) {
                    // The dialog is shown later on the UI thread, so onComplete below runs before
                    // the user answers it.
                    showRationaleDialog();
                } else {
                    callback.onDenied();
                }
            }
        }
        callback.onComplete();
        // Cleared last, after every callback for this round has run.
        requesting = false;
    }

    public PermissionManager setPermissions(String... permissions) {
        // An empty array is logged but still stored, and request then returns at once.
        if (permissions != null && permissions.length == 0) {
            Log.e(TAG, "");
        }
        this.permissions = permissions;
        return this;
    }

    public void retry() {
        // Closes any rationale dialog that is showing, then requests again with the stored
        // permissions.
        if (rationaleDialog != null && rationaleDialog.isShowing()) {
            rationaleDialog.dismiss();
        }
        request();
    }

    /**
     * Shows the rationale dialog directly without requesting. The given listener handles the
     * negative button, and the dialog cannot be cancelled because useDefaultDialog becomes false.
     */
    public void requestWithRationale(RationaleCancelListener rationaleListener, DialogInterface.OnKeyListener keyListener) {
        this.rationaleListener = rationaleListener;
        this.keyListener = keyListener;
        useDefaultDialog = false;
        showRationaleDialog();
    }

    public void dismissDialog() {
        if (rationaleDialog != null && rationaleDialog.isShowing()) {
            rationaleDialog.dismiss();
        }
    }
}
