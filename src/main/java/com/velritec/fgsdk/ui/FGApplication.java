/*
 * Application base that, in order, runs the subclass's parameter setup, starts X5 kernel
 * initialisation with an X5InitCallback, and uses reflection to mark the hidden API warning as
 * already shown.
 */
package com.velritec.fgsdk.ui;

import android.annotation.SuppressLint;
import android.app.Application;

import com.tencent.smtt.sdk.QbSdk;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class FGApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        initTPParams();
        // 初始化QbSdk
        initX5Environment();
        unlockHiddenApi();
    }

    protected abstract void initTPParams();

    /**
     * 初始化腾讯x5内核
     */
    private void initX5Environment() {
        QbSdk.PreInitCallback cb = new X5InitCallback(this);
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * 通过反射关闭隐藏API的兼容性警告提示
     */
    @SuppressLint("SoonBlockedPrivateApi")
    private void unlockHiddenApi(){
        try{
            // Looks up a hidden constructor and makes it accessible. A failure only prints a
            // trace, and the second block runs regardless.
            Class packageClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor cons =  packageClass.getDeclaredConstructor(String.class);
            cons.setAccessible(true);
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThreadClass.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);

            Object activityThread = currentActivityThread.invoke(null);

            // Setting ActivityThread's mHiddenApiWarningShown to true stops the framework from
            // showing its hidden API warning. On platforms without this field, the exception is
            // printed and ignored.
            Field fieldMHiddenApiWarningShown = activityThreadClass.getDeclaredField("mHiddenApiWarningShown");
            fieldMHiddenApiWarningShown.setAccessible(true);
            fieldMHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
