/*
 * Application class. After QuickSdkApplication's own setup, it starts the X5 web engine
 * environment with X5InitCallback and then uses reflection to switch off the hidden-API warning.
 * Each reflective step has its own try, so a missing class, method or field only prints a stack
 * trace and startup continues.
 */
package com.raldania.jzjy.quick;

import com.quicksdk.QuickSdkApplication;
import com.tencent.smtt.sdk.QbSdk;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MainApplication extends QuickSdkApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        initX5Sdk();
        disableHiddenApiWarning();
    }

    private void initX5Sdk() {
        QbSdk.PreInitCallback cb = new X5InitCallback(this);
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    private void disableHiddenApiWarning() {
        // 跳过Android P对非SDK接口(隐藏API)的警告提示
        try {
            // Only loads the class and makes its String constructor accessible; no instance is
            // created.
            Class cls = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = cls.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            // currentActivityThread is static, so it is invoked with a null receiver. Setting
            // mHiddenApiWarningShown to true on the returned object keeps the warning from being
            // shown.
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
