/*
 * When the open-service dialog's countdown ends, hands the stored data to
 * OpenService.dismissAndNotify, which reports it through the static callback and then closes the
 * dialog.
 */
package com.velritec.fgsdk.module.openservice;

import android.app.Dialog;

import com.velritec.fgsdk.ui.myview.cv.CountdownListener;
import com.velritec.fgsdk.ui.myview.cv.CountdownView;

import org.json.JSONObject;

final
class CountdownDismissListener implements CountdownListener {

    final Dialog dialog;
    final JSONObject data;

    CountdownDismissListener(Dialog dialog, JSONObject data){
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public void onCountdownEnd(CountdownView cv) {
        OpenService.dismissAndNotify(this.dialog, this.data);
    }

}
