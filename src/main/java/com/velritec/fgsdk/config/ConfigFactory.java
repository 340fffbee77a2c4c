/*
 * Package-private factory that builds an SdkConfig from an Activity for SdkConfig.getInstance.
 */
package com.velritec.fgsdk.config;

import android.app.Activity;

final class ConfigFactory {
    static SdkConfig create(Activity activity) {
        return new SdkConfig(activity);
    }
}
