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
            Class packageParsClz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor cons =  packageParsClz.getDeclaredConstructor(String.class);
            cons.setAccessible(true);
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            Class<?> vmRuntimeClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = vmRuntimeClass.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);

            Object ins = currentActivityThread.invoke(null);

            Field fieldMHiddenApiWarningShown = vmRuntimeClass.getDeclaredField("mHiddenApiWarningShown");
            fieldMHiddenApiWarningShown.setAccessible(true);
            fieldMHiddenApiWarningShown.setBoolean(ins, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
