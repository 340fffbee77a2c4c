/*
 * Told once a CountdownView reaches zero, and receives that view.
 */
package com.velritec.fgsdk.ui.myview.cv;

/**
 * 倒计时结束回调
 */
public interface CountdownListener {
    void onCountdownEnd(CountdownView cv);
}
