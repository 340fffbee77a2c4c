/*
 * Converts dip to whole pixels using the display density, rounding to the nearest pixel; zero or
 * negative input gives 0.
 */
package com.velritec.fgsdk.utils;

import android.content.Context;

public class DensityUtils {
    public static int dipToPx(Context context, float dip) {
        if( dip <= 0 ) {
            return 0;
        }

        float densityDpi = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds: 10 dip at density 1.5 is 15.0 + 0.5, which truncates
        // to 15.
        return (int)(dip * densityDpi + 0.5f);
    }
}
