/*
 * Wraps one private SharedPreferences file for string values, named "fg_native_info" unless a
 * non-empty name is given. Writes use commit, so they block until stored and return whether they
 * succeeded; reads give null for absent keys.
 */
package com.velritec.fgsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    private Context context;
    private SharedPreferences preferences;

    private String fileName = "fg_native_info";

    public PrefsStore(Context context) {
        this(context, null);
    }

    /**
     * A null or empty fileName keeps the default name.
     */
    public PrefsStore(Context context, String fileName) {
        this.context = context;

        if (fileName != null && !"".equals(fileName)) {
            this.fileName = fileName;
        }

        this.preferences = this.context.getSharedPreferences(this.fileName, Context.MODE_PRIVATE);
    }

    /**
     * Returns commit's result: true once stored, and false if the write fails or preferences is
     * null. Per SharedPreferences, a null value removes the key.
     */
    public boolean putString(String key, String value) {
        boolean result = false;

        if (this.preferences != null) {
            if (this.preferences.edit() != null) {
                result = this.preferences.edit().putString(key, value).commit();
            }
        }

        return result;
    }

    /**
     * A null key is skipped and false is returned.
     */
    public boolean removeString(String key) {
        boolean result = false;

        if (this.preferences != null && this.preferences.edit() != null) {
            if (key != null) {
                result = this.preferences.edit().remove(key).commit();
            }
        }

        return result;
    }

    /**
     * Gives null both for an absent key and when preferences is null.
     */
    public String getString(String key) {
        String result = null;

        if (this.preferences != null) {
            result = this.preferences.getString(key, null);
        }

        return result;
    }
}
