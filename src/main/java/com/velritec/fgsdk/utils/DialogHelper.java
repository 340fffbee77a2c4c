/*
 * Shows and dismisses one dialog per activity by posting small Runnable tasks to the activity's UI
 * thread, and each task reads or replaces the package-private fields here. runOnUiThread runs a
 * task at once when called on the UI thread and otherwise queues it in order. Either way, the
 * builder task queued in the constructor runs before any show task queued later.
 */
package com.velritec.fgsdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.velritec.fgsdk.module.DialogBuilder;
import com.velritec.fgsdk.module.LoadingDialog;

public class DialogHelper {
    Activity activity;
    LoadingDialog dialog;
    DialogBuilder dialogBuilder;

    public DialogHelper(Activity activity) {
        this.activity = activity;
        this.activity.runOnUiThread(new CreateDialogTask(this));
    }

    /**
     * title goes to the builder's setMessage, message to setPositive with onClickConfirm, and
     * otherTitle to setNegative with onClickOther.
     */
    public void showTwoButtonDialog(String title,String message, String otherTitle, View.OnClickListener onClickConfirm, View.OnClickListener onClickOther) {
        this.activity.runOnUiThread(new ShowTwoButtonDialogTask(this, title, message, onClickConfirm, otherTitle, onClickOther));
    }

    public void showOneButtonDialog(String title, String message, View.OnClickListener onClickListener) {
        this.activity.runOnUiThread(new ShowOneButtonDialogTask(this, title, message, onClickListener));
    }

    public void dismissDialog() {
        this.activity.runOnUiThread(new DismissDialogTask(this));
    }

    /**
     * The field is replaced on the UI thread, so a call made right after a show method from
     * another thread may still see the old dialog or null.
     */
    public Dialog getDialog() {
        return this.dialog;
    }
}
