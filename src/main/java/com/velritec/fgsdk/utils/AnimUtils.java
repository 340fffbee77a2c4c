package com.velritec.fgsdk.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimUtils {

    /**
     * A fade-out over the given milliseconds, set on a view just before it is hidden.
     */
    public static Animation createAnimation(long duration) {
        // No fill-after is set; once the fade ends, the view's own visibility decides what shows.
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(duration);
        return animation;
    }
}
