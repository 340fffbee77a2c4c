/*
 * Builds and shows the pay dialog on the UI thread from the fg_dialog_dopay_choice layout. It
 * stores the dialog in PayDialog.dialog so dismiss and cancel can close it.
 */
package com.velritec.fgsdk.module.pay;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.velritec.fgsdk.R;

final class ShowDialogTask implements Runnable {
    final Activity activity;
    final double money;
    final String goodsName;

    ShowDialogTask(Activity activity, String goodsName, double money) {
        this.activity = activity;
        this.goodsName = goodsName;
        this.money = money;
    }
    public void run() {
        PayDialog.dialog = new Dialog(activity, R.style.fg_loading_dialog);
        View dopayView = View.inflate(activity, R.layout.fg_dialog_dopay_choice, null);
        PayDialog.dialog.setContentView(dopayView);
        // orderNo is read when the task runs, not when the task was created.
        PayDialog.initDialogView(dopayView, PayDialog.dialog, goodsName, money, PayDialog.orderNo);
        PayDialog.dialog.show();
    }
}
