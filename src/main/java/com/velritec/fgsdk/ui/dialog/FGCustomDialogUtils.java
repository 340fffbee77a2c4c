/*
 * Shows and closes the SDK's dialogs for one activity, moving the dialog work onto the UI thread
 * with runOnUiThread. The two-button dialog comes from a DialogBuilder created in the constructor
 * and is kept in mDialog. The loading and message dialogs are shown by task objects and tracked
 * through LoadingDialogs, which closeDialog and isShow read.
 */
package com.velritec.fgsdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.velritec.fgsdk.module.Dismissable;
import com.velritec.fgsdk.module.DialogBuilder;
import com.velritec.fgsdk.module.LoadingDialog;

public class FGCustomDialogUtils {

    /**
     * This is the constructor's activity, used by the two-button methods; the other show methods
     * use the activity passed to them.
     */
    private Activity activity;
    private DialogBuilder customMessageDialogBuilder;
    /**
     * Holds only the latest two-button dialog; loading dialogs are not kept here.
     */
    private LoadingDialog mDialog;

    public FGCustomDialogUtils(Activity activity) {
        this.activity = activity;
        // The builder is made on the UI thread. Show requests posted later through that same
        // thread run after it, so the builder is set by then.
        this.activity.runOnUiThread(() -> customMessageDialogBuilder = new DialogBuilder(FGCustomDialogUtils.this.activity));
    }

    /**
     * This does nothing for a null activity, like the other show methods; the task object builds
     * and shows the dialog.
     */
    public void showRunMThreadDialog(final Activity activity, final String msg, final int second) {
        if (activity != null) {
            activity.runOnUiThread(new ShowAvatarLoadingTask(this, activity, msg, second));
        }
    }

    public void showTwoButtonDialog(String message, String leftButtonText, String rightButtonText, View.OnClickListener onLeftClick, View.OnClickListener onRightClick) {
        activity.runOnUiThread(() -> {
            // Each call replaces mDialog, so closeMessageDialog only reaches the newest two-button
            // dialog.
            mDialog = customMessageDialogBuilder.setMessage(message)
                    .setPositive(leftButtonText, onLeftClick)
                    .setNegative(rightButtonText, onRightClick)
                    .buildTwo();
            mDialog.show();
        });
    }

    public void closeMessageDialog() {
        activity.runOnUiThread(() -> {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Works like the three-argument form but also hands a dismiss callback to the task.
     */
    public void showRunMThreadDialog(final Activity activity, final String msg, final int second, final Dismissable callback) {
        if (activity != null) {
            activity.runOnUiThread(new ShowAvatarLoadingCallbackTask(this, activity, msg, second, callback));
        }
    }


    public void showRunMThreadLoadingDialog(final Activity activity, final String msg, final int duration) {
        if (activity != null) {
            activity.runOnUiThread(new ShowMessageTask(this, activity, msg, duration));
        }
    }


    public void showRunMThreadLoadingMessageDialog(final Activity activity, final String msg) {
        if (activity != null) {
            activity.runOnUiThread(new ShowLoadingTask(this, activity, msg));
        }
    }

    public void showRunMThreadMessageDialog(final Activity activity, final String msg, final Dismissable callback) {
        if (activity != null) {
            activity.runOnUiThread(new ShowAvatarLoadingShowTask(this, activity, msg, callback));
        }
    }

    public void showRunMThreadMessageDialogIncludeClose(final Activity activity, final String msg) {
        if (activity != null) {
            activity.runOnUiThread(new ShowCloseableLoadingTask(this, activity, msg));
        }
    }

    /**
     * The null check runs on the caller's thread; the dismiss itself runs on the UI thread.
     */
    public void closeDialog(final Activity activity) {
        if (activity != null && LoadingDialogs.getCurrent() != null) {
            activity.runOnUiThread(() -> LoadingDialogs.getCurrent().dismiss());
        }
    }

    /**
     * Returns false when no loading dialog is tracked or when the tracked one is not showing.
     */
    public boolean isShow() {
        Dialog loadingDialog = LoadingDialogs.getCurrent();
        return loadingDialog != null && loadingDialog.isShowing();
    }
}
