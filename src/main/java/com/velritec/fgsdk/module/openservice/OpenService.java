/*
 * Runs the open-service check. requestOpenPrep stores its callback in a static field, posts a body
 * signed over sdkappid and type to /api/appsdk/openprep, and hands the reply to OpenPrepCallback.
 * That class either reports directly to its own copy of the callback or, through ShowDialogTask on
 * the UI thread, opens showCountdownDialog with the reply's data object. When the dialog's
 * CountdownView ends, CountdownDismissListener calls dismissAndNotify, which reports that data
 * through the static field, so requestOpenPrep must run before any dialog closes.
 */
package com.velritec.fgsdk.module.openservice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.module.e.eLogin;
import com.velritec.fgsdk.module.http.HttpRequest;
import com.velritec.fgsdk.ui.myview.cv.CountdownView;
import com.velritec.fgsdk.utils.LibSysUtils;
import com.velritec.fgsdk.utils.SignUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开服通知服务
 */
public class OpenService {

    /**
     * Replaced on every requestOpenPrep call and read only on the countdown path, so a dialog from
     * an earlier request reports to the latest callback.
     */
    private static OpenServiceCallback callback;

    static void showServiceDialog(final Activity activity,final JSONObject jsonObject){
        showCountdownDialog(activity, jsonObject);
    }

    static void dismissAndNotify(final Dialog dialog,final JSONObject jsonObject){
        // Throws if requestOpenPrep never ran, because callback is then null; the callback runs
        // before the dialog is dismissed.
        callback.onResult(jsonObject);
        dialog.dismiss();
    }

    public static void requestOpenPrep(final Activity activity,String url,eLogin login, OpenServiceCallback callback){
        OpenService.callback = callback;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sdkappid", FGSDKApi.getConfig("SDK_APP_ID"));

            // 优先从配置获取CHANNEL_TYPE //
            String chnType = FGSDKApi.getConfig("CHANNEL_TYPE");
            // A non-empty CHANNEL_TYPE config is sent as type; otherwise login supplies it, so
            // login may be null only when CHANNEL_TYPE is set.
            if(chnType != null && !chnType.isEmpty()){
                jsonObject.put("type", chnType);
            } else {
                jsonObject.put("type", login.getOrdinal());
            }

            // sdkappid and type are both in the body at this point, so the sign covers the whole
            // request.
            String sign = SignUtils.buildSignString(jsonObject);
            String signstr = sign + "&key=" +  FGSDKApi.getConfig("FG_APP_KEY");
            String md5sign = SignUtils.md5(signstr);
            jsonObject.put("sign",md5sign);

        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error the body becomes null, nothing is posted and no callback ever fires.
            jsonObject = null;
        }
        if(jsonObject != null){
            HttpRequest httpRequest = new HttpRequest();
            httpRequest.setUrl(FGSDKApi.getConfig("API_URL") + "/api/appsdk/openprep").setBody(jsonObject).sendAsync(new OpenPrepCallback(callback, activity));
        }
    }

    @SuppressLint("ResourceType")
    private static void showCountdownDialog(final Activity activity, final JSONObject jsonObject){

        final Dialog dialog = new Dialog(activity, com.velritec.fgsdk.R.style.fg_custom_dialog);
        View view = activity.getLayoutInflater().inflate(com.velritec.fgsdk.R.layout.fg_open_service_dialog, null);
        Button btn_close = (Button) view.findViewById(com.velritec.fgsdk.R.id.entry_service_btn);
        TextView tv = view.findViewById(com.velritec.fgsdk.R.id.fg_dialog_content_tv);
        // The date string is formatted into the notice text; optString gives "" when it is absent.
        tv.setText(LibSysUtils.FormatString(activity.getString(com.velritec.fgsdk.R.string.fg_open_service_notice_content_txt),jsonObject.optString("date")));
        // time is scaled by 1000 before it reaches the CountdownView, so 90 becomes 90000; a
        // missing time reads as 0.
        long ts = jsonObject.optLong("time") * 1000;
        CountdownView cv = view.findViewById(com.velritec.fgsdk.R.id.count_down_cv);
        cv.start(ts);
        // The listener carries the same data object, and the callback receives that object when
        // the countdown ends.
        cv.setOnCountdownEndListener(new CountdownDismissListener(dialog, jsonObject));
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
