/*
 * Shows short user messages, either as long toasts or, through showMessage, as a message dialog
 * built on the activity's UI thread. The caller states whether it is already on the main thread;
 * if it is not, the toast is posted to the main looper.
 */
package com.velritec.fgsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class MessageUtils {

    /**
     * Pass inMainThread as true only when already on the main thread, since that path makes and
     * shows the toast directly.
     */
    public static void showToast(Context context, String msg, boolean inMainThread) {
        showToastWithDuration(context, msg, Toast.LENGTH_LONG, inMainThread);
    }

    private static void showToastWithDuration(Context context, String msg, int duration, boolean inMainThread) {
        if (inMainThread) {
            Toast.makeText(context, msg, duration).show();
        } else {
            // Off the main thread the toast is posted to the main looper, so this thread goes on.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, duration).show());
        }

    }

    public static void showMessage(final Activity activity, String message, int duration) {
        postMessage(activity, message, duration);
    }

    public static void showMessage(Activity activity, String message) {
        postMessage(activity, message, 2000);
    }

    /**
     * The dialog itself is built inside ShowMessageDialogTask once the UI thread runs it.
     */
    private static void postMessage(final Activity activity, final String message, int duration) {
        activity.runOnUiThread(new ShowMessageDialogTask(activity, message));
    }
}
