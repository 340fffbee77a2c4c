/*
 * Loads key/value settings from the asset file fgsdkconf.ini into a Properties table and answers
 * lookups on it. Each getInstance call goes through ConfigFactory to build a new instance, which
 * re-reads the asset, and stores that instance in the static field.
 */
package com.velritec.fgsdk.config;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class SdkConfig {

    private static SdkConfig instance;
    private Properties properties;

    private SdkConfig() {

    }

    SdkConfig(Activity activity) {
        properties = new Properties();
        // If the asset is missing or unreadable, the stack trace is printed and properties stays
        // empty or partly filled, so lookups fall back to defaultValue.
        try (InputStream inputStream = activity.getResources().getAssets().open("fgsdkconf.ini")) {
            properties.load(new BufferedReader(new InputStreamReader(inputStream)));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized static SdkConfig getInstance(Activity activity) {
        instance = ConfigFactory.create(activity);
        return instance;
    }

    /**
     * Returns null only when properties is null, which happens for an instance made by the private
     * no-arg constructor; otherwise a missing key yields defaultValue.
     */
    public String getValue(String key, String defaultValue) {
        if (properties == null) {
            return null;
        }
        return properties.getProperty(key, defaultValue);
    }

}
