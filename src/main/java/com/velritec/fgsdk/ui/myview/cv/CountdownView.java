package com.velritec.fgsdk.ui.myview.cv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the seconds left until a deadline and tells its listener once they reach zero.
 */
public class CountdownView extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CountdownListener listener;
    private long endTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The deadline uses the uptime clock, the same clock Handler delays run on.
            long left = endTime - SystemClock.uptimeMillis();
            if (left <= 0) {
                setText("0秒");
                if (listener != null) {
                    listener.onCountdownEnd(CountdownView.this);
                }
            } else {
                // Rounds up so 0 shows only at the end: 1500 ms left shows 2秒, 1000 ms shows 1秒.
                setText(((left + 999) / 1000) + "秒");
                // Waits no longer than the time left, so the last tick lands on the deadline and
                // the end fires once.
                handler.postDelayed(this, Math.min(left, 1000));
            }
        }
    };

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The first tick is posted, so a listener set right after start still hears the end.
     */
    public void start(long millis) {
        // Drops a pending tick so a restart never runs two loops at once.
        handler.removeCallbacks(tick);
        endTime = SystemClock.uptimeMillis() + millis;
        handler.post(tick);
    }

    public void setOnCountdownEndListener(CountdownListener listener) {
        this.listener = listener;
    }
}
