/*
 * Application start-up for Quick SDK. After Quick's own onCreate, it starts X5 web core
 * initialization, whose progress X5PreInitCallback only logs, and then suppresses the platform's
 * hidden-API warning by reflection.
 */
package com.raldania.sssj.quick.youxun;

import com.quicksdk.QuickSdkApplication;
import com.tencent.smtt.sdk.QbSdk;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MainApplication extends QuickSdkApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        initX5Core();
        disableHiddenApiWarning();
    }

    private void initX5Core() {
        QbSdk.PreInitCallback cb = new X5PreInitCallback(this);
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * Two independent reflection steps, each in its own try, so a failure in the first does not
     * skip the second; failures are only printed. The second sets mHiddenApiWarningShown on the
     * current ActivityThread to true, so the warning counts as already shown.
     */
    private void disableHiddenApiWarning() {
        try {
            Class.forName("android.content.pm.PackageParser$Package")
                    .getDeclaredConstructor(String.class)
                    .setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
