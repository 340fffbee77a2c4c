// Stand-in for the QuickSDK channel SDK (not served): paints the game's splash colour, then hands
// over to onSplashStop when the short splash ends.
package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;

public abstract class QuickSdkSplashActivity extends Activity {
    private static final long SPLASH_MILLIS = 1000;

    public abstract int getBackgroundColor();

    public abstract void onSplashStop();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(getBackgroundColor());
        getWindow().getDecorView().postDelayed(this::onSplashStop, SPLASH_MILLIS);
    }
}
