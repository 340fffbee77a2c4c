package com.velritec.fgsdk.module.activitystack;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

//FIXME 内存泄露问题，如果使用final Stack 在activity 退出后，已经没有引用了，但是这里还是会有引用，所以会1内存泄露
public class ActivityStack {
    /*这个静态数组会引起内存泄露*/
    private static Map<String,Activity> activities;

    /**
     * Keyed by class name. A second activity of the same class replaces the stored one but keeps
     * its original position in the map.
     */
    public static void push(Activity activity){
        if(activities == null){
            activities = new LinkedHashMap<>();
        }
        activities.put(activity.getClass().getName(),activity);

    }

    /**
     * LinkedHashMap keeps insertion order, so this returns the earliest pushed entry. If the map
     * exists but is empty, next() throws NoSuchElementException.
     */
    public static Activity peek()
    {
        if(activities == null){
            return null;
        }
        Iterator<Map.Entry<String, Activity>> it = activities.entrySet().iterator();
        //put 后，结果是如同queue
        Map.Entry<String, Activity> entry = it.next();
        return entry.getValue();

    }
}
