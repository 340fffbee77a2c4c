package com.velritec.fgsdk.module.activitystack;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityStack {
    /*弱引用，activity 退出后可被回收*/
    private static Map<String,WeakReference<Activity>> activities;

    /**
     * Keyed by class name. A second activity of the same class replaces the stored one but keeps
     * its original position in the map.
     */
    public static void push(Activity activity){
        if(activities == null){
            activities = new LinkedHashMap<>();
        }
        activities.put(activity.getClass().getName(),new WeakReference<>(activity));

    }

    /**
     * LinkedHashMap keeps insertion order, so this returns the earliest pushed entry, or null once
     * that activity was freed. If the map exists but is empty, next() throws NoSuchElementException.
     */
    public static Activity peek()
    {
        if(activities == null){
            return null;
        }
        Iterator<Map.Entry<String, WeakReference<Activity>>> it = activities.entrySet().iterator();
        //put 后，结果是如同queue
        Map.Entry<String, WeakReference<Activity>> entry = it.next();
        return entry.getValue().get();

    }
}
