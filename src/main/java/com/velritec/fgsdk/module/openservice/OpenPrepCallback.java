package com.velritec.fgsdk.module.openservice;

import android.app.Activity;

import com.velritec.fgsdk.comm.RequestCode;
import com.velritec.fgsdk.module.http.ResponseCallback;

import org.json.JSONObject;

/**
 * 返回对应的服务状态
 */
final
class OpenPrepCallback implements ResponseCallback {

    final OpenServiceCallback callback;
    final Activity activity;

    OpenPrepCallback(OpenServiceCallback callback, Activity activity){
        this.callback = callback;
        this.activity = activity;
    }

    /**
     * Errno 1001 hands "data" to the callback at once; errno 0 shows the countdown dialog on the
     * UI thread; a failed request (null response) hands null on; any other errno is ignored, so
     * the callback never fires.
     */
    @Override
    public void onResponse(JSONObject jsonObject) {
        if(jsonObject != null) {
            if (jsonObject.optInt("errno") == RequestCode.SUCCESS) {
                callback.onResult(jsonObject.optJSONObject("data"));
            } else if(jsonObject.optInt("errno") == RequestCode.ERROR){
                // Dialogs must be built on the UI thread, while this response may arrive on
                // another thread.
                this.activity.runOnUiThread(new ShowDialogTask(this, jsonObject));
            }
        } else {
            callback.onResult(null);
        }
    }
}
