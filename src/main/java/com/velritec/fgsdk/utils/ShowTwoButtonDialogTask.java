/*
 * Replaces the helper's current dialog with a two-button dialog that the back key cannot close,
 * run on the UI thread.
 */
package com.velritec.fgsdk.utils;

import android.view.View;

class ShowTwoButtonDialogTask implements Runnable {
    final DialogHelper helper;
    final String title;
    final String message;
    final View.OnClickListener firstListener;
    final String secondText;
    final View.OnClickListener secondListener;

    ShowTwoButtonDialogTask(DialogHelper helper, String title, String message, View.OnClickListener firstListener,
                            String secondText, View.OnClickListener secondListener) {

        this.helper = helper;
        this.title = title;
        this.message = message;
        this.firstListener = firstListener;
        this.secondText = secondText;
        this.secondListener = secondListener;
    }

    @Override
    public void run() {
        // The previous dialog is dismissed first so it is not left showing beneath the new one.
        if (this.helper.dialog != null) {
            this.helper.dialog.dismiss();
            this.helper.dialog = null;
        }
        // title goes to setMessage, message with firstListener to setPositive, and secondText with
        // secondListener to setNegative; DialogHelper passes its otherTitle as secondText.
        this.helper.dialog = this.helper.dialogBuilder.setMessage(this.title)
                .setPositive(this.message, this.firstListener)
                .setNegative(this.secondText, this.secondListener).buildTwo();
        // With cancel off, the dialog stays until something dismisses it, for example
        // DialogHelper.dismissDialog.
        this.helper.dialog.setCancelable(false);
        this.helper.dialog.show();
    }
}
