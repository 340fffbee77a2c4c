/*
 * Checks the float ball popup after a guest login. A tap hides the ball and opens the user centre,
 * signing out brings the ball back, and a drag released near an edge docks it there. Touches go to
 * the popup's root view at raw coordinates. The test reads the ball's package-private screenWidth,
 * size, posX and dockedLeft, which is why it sits in the ball's package.
 */
package com.velritec.fgsdk.module.floatmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.velritec.fgsdk.module.user.LoginManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import sdk.SdkCase;
import support.Harness;

/** The float ball (FLOATBALL=true) opens the user centre on a tap and docks to an edge after a drag. */
public class FloatBallTest extends SdkCase {

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and event time are both set to now; only the action and position vary between
        // calls.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void tapOpensUserCentreAndDragDocksToEdge() {
        String username = guestLogin().getData().optString("username");
        // Time is advanced by a second after login before the ball is looked up as the latest
        // popup.
        Harness.pass(1000);
        FloatingButton ball = (FloatingButton) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(ball.isShowing());

        View surface = ball.getContentView().getRootView();
        touch(surface, MotionEvent.ACTION_DOWN, 100, 100);
        touch(surface, MotionEvent.ACTION_UP, 100, 100);
        assertFalse(ball.isShowing());
        // The user centre shows the logged-in username, so the dialog is found by that text.
        Harness.waitForDialog("ID：" + username);
        Harness.click("注销账号");
        assertNull(LoginManager.getApiToken());
        assertTrue("ball back once the centre closes", ball.isShowing());

        surface = ball.getContentView().getRootView();
        touch(surface, MotionEvent.ACTION_DOWN, 100, 100);
        touch(surface, MotionEvent.ACTION_MOVE, 250, 300);
        // Released 10 px from the right edge, the ball docks right with posX = screenWidth - size,
        // so all of it stays on screen.
        touch(surface, MotionEvent.ACTION_UP, ball.screenWidth - 10, 300);
        assertFalse(ball.dockedLeft);
        assertEquals(ball.screenWidth - ball.size, ball.posX, 0);
        touch(surface, MotionEvent.ACTION_DOWN, ball.screenWidth - 10, 300);
        touch(surface, MotionEvent.ACTION_MOVE, 150, 100);
        // Released at x 20 on the left side, the ball docks left at posX 0.
        touch(surface, MotionEvent.ACTION_UP, 20, 100);
        assertTrue(ball.dockedLeft);
        assertEquals(0, ball.posX, 0);
    }
}
