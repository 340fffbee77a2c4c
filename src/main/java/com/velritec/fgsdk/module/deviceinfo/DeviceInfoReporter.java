/*
 * Collects phone identifiers, model, board, screen size and OS version, signs part of them and
 * posts them as JSON to the device endpoint under API_URL. ReportCallback then caches the sent
 * body. getInstance must be called first, because it stores the current Activity in a weak
 * reference that the static helpers and reportDeviceInfo dereference directly; the reporter itself
 * is a lazily created singleton. When READ_PHONE_STATE is missing, reportDeviceInfo only requests
 * it and sends nothing on that call, so it must be called again once the permission is granted.
 */
package com.velritec.fgsdk.module.deviceinfo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.module.http.HttpRequest;
import com.velritec.fgsdk.utils.PrefsStore;
import com.velritec.fgsdk.utils.SignUtils;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息上报
 */
public class DeviceInfoReporter {
    private TimerTask timerTask = new ReportTimerTask(this);


    private TelephonyManager telephonyManager;

    /**
     * Preferences key under which ReportCallback stores the last sent body.
     */
    String cacheKey = "android_device_info";

    // Held weakly, so a finished activity is not kept by the shared reporter.
    private static WeakReference<Activity> currentActivity;

    private static DeviceInfoReporter instance;

    /**
     * Each call replaces the remembered activity, even when the singleton already exists, so later
     * reports use the most recently passed activity.
     */
    public static DeviceInfoReporter getInstance(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        if (instance == null) {
            instance = new DeviceInfoReporter();
        }
        return instance;
    }

    // 获取屏幕尺寸/分辩率
    public static String getScreenSize() {
        // Joins the display width and height in pixels with an asterisk; for example, a 1080 by
        // 1920 display gives 1080*1920.
        WindowManager wm = (WindowManager) currentActivity.get().getApplication().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x + "*" + size.y;
    }


    // 获取主板信息
    public static String getBoardInfo() {
        // Board name and manufacturer, separated by two spaces.
        return Build.BOARD + "  " + Build.MANUFACTURER;
    }

    /**
     * 获取手机型号
     */
    public static String getModel() {
        return Build.MODEL;
    }


    // 保存并上报设备信息
    @SuppressLint("MissingPermission")
    public void reportDeviceInfo() {
        // 先request 到了权限，再获取信息
        Activity currentActivity = DeviceInfoReporter.currentActivity.get();
        PackageManager packageManager = currentActivity.getPackageManager();
        if (ActivityCompat.checkSelfPermission(currentActivity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1009 identifies this request in the activity's permission result
            // callback; the method then returns without reporting.
            ActivityCompat.requestPermissions(currentActivity, new String[]{Manifest.permission.READ_PHONE_STATE}, 1009);
        } else {

            // 先获取管理器
            if (telephonyManager == null) {
                telephonyManager = (TelephonyManager) currentActivity
                        .getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            }
            // Preferences store named fg_device_info. It is read for user info below and handed to
            // ReportCallback for caching.
            PrefsStore prefsStore = new PrefsStore(currentActivity,"fg_device_info");
            // 发送上报请求
            JSONObject body = new JSONObject();
            try {
                body.put("sdkappid", FGSDKApi.getConfig("SDK_APP_ID"));
                body.put("deviceId", telephonyManager.getDeviceId());
                body.put("simserialNumber", telephonyManager.getSimSerialNumber()); // sim 卡
                body.put("channel_id", FGSDKApi.getConfig("CHANNEL_ID"));

                // The sign covers only the four fields put so far, because it is computed before
                // sign, username and the device details are added. The string built from them gets
                // &key= and the configured FG_APP_KEY appended before md5 hashing.
                String signString = SignUtils.buildSignString(body) + "&key=" + FGSDKApi.getConfig("FG_APP_KEY");
                String signInfo = SignUtils.md5(signString);

                body.put("sign", signInfo);
                // username 参数的获取
                if (prefsStore.getString("fg_user_info") != null) {
                    JSONObject userinfo = new JSONObject(prefsStore.getString("fg_user_info"));
                    body.put("username", userinfo.getString("username"));
                }
                body.put("phoneno", telephonyManager.getLine1Number());
                body.put("phonemodel", getModel());
                body.put("phonebrand", getBoardInfo());
                body.put("metrics", getScreenSize());
                body.put("android_version", Build.VERSION.SDK);// 设备操作系统版本号


            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Built and sent after the try block whether or not that block completed; the response
            // goes to ReportCallback.
            HttpRequest deviceUpRequest = new HttpRequest().
                    setUrl(FGSDKApi.getConfig("API_URL") + "/api/appsdk/mobilevice")
                    .setBody(body);

            // 返回信息不做解析，仅缓存上报内容
            deviceUpRequest.sendAsync(new ReportCallback(this,prefsStore,body));

        }

    }




}
