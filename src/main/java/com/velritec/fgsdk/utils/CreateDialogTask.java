/*
 * Builds the helper's DialogBuilder from its activity when run; DialogHelper posts it to the UI
 * thread from its constructor.
 */
package com.velritec.fgsdk.utils;

import com.velritec.fgsdk.module.DialogBuilder;

class CreateDialogTask implements Runnable {
    final DialogHelper helper;

    CreateDialogTask(DialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        this.helper.dialogBuilder = new DialogBuilder(this.helper.activity);
    }
}
