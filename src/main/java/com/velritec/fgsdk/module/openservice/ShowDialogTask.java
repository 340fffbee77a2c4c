/*
 * Runnable that OpenPrepCallback posts to the UI thread; it takes the reply's "data" object and
 * opens the countdown dialog on the stored activity.
 */
package com.velritec.fgsdk.module.openservice;

import org.json.JSONObject;

class ShowDialogTask implements Runnable {

    final OpenPrepCallback owner;
    final JSONObject data;

    ShowDialogTask(OpenPrepCallback owner, JSONObject data){
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        OpenService.showServiceDialog(this.owner.activity,this.data.optJSONObject("data"));
    }
}
