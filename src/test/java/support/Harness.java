/*
 * Static helpers the tests share for driving the SDK from outside. freshProcess nulls SDK statics
 * by reflection and blocks exits from game and SDK code; waitFor and pass drive the main looper;
 * the dialog helpers search shown dialogs for a TextView by its text; and the web helpers reach
 * the platform WebView behind the SDK's web view.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.raldania.gamecenter.permission.PermissionManager;
import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.module.activitystack.ActivityStack;
import com.velritec.fgsdk.module.deviceinfo.DeviceInfoReporter;
import com.velritec.fgsdk.module.user.LoginManager;
import com.velritec.fgsdk.ui.dialog.DialogRegistry;
import com.velritec.fgsdk.tencent.X5.X5WebView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import fgserver.FgServer;

/**
 * The host's part in tests: the FG server stand-in, the main looper, dialogs, and a guard that
 * turns System.exit into an exception.
 */
public final class Harness {

    /**
     * Thrown out of System.exit by the installed security manager, carrying the status so a test
     * can see which code was passed.
     */
    public static final class ExitCalled extends SecurityException {
        public final int status;

        ExitCalled(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    private Harness() {
    }

    public static FgServer server() {
        try {
            return FgServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Statics of the SDK outlive a test's activities in one JVM; a process start has none.
     */
    @SuppressWarnings("removal")
    public static void freshProcess() {
        // Every named field must exist on its class or the reset fails; static ones are set to
        // null.
        clear(LoginManager.class, "storage", "apiToken", "username", "userListener", "loginType");
        clear(FGSDKApi.class, "option", "userListener", "payListener", "prefsStore");
        clear(PermissionManager.class, "instance");
        clear(DialogRegistry.class, "dialogs");
        clear(DeviceInfoReporter.class, "instance");
        clear(ActivityStack.class, "activities");
        // Installed once per JVM; the empty checkPermission lets all other operations through, so
        // only checkExit changes behaviour.
        if (System.getSecurityManager() == null) {
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(java.security.Permission perm) {
                }

                // Only the game's own exits are stopped; the test runner's own exit goes through.
                @Override
                public void checkExit(int status) {
                    // A frame from either package prefix anywhere in the calling stack turns the
                    // exit into an ExitCalled thrown back to the caller.
                    for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
                        if (frame.getClassName().startsWith("com.raldania.") || frame.getClassName().startsWith("com.velritec.")) {
                            throw new ExitCalled(status);
                        }
                    }
                }
            });
        }
    }

    /**
     * Non-static fields are looked up but left alone; a missing field ends in an
     * IllegalStateException wrapping the reflection error.
     */
    private static void clear(Class<?> type, String... names) {
        try {
            for (String name : names) {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                if (Modifier.isStatic(field.getModifiers())) {
                    field.set(null, null);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Another game's setting in fgsdkconf.ini, for the running SDK. */
    public static void setConfig(String key, String value) {
        try {
            // Reads the static config object on FGSDKApi and sets the key on its Properties
            // directly, so it works only once that config exists; while it is null this throws.
            Field conf = FGSDKApi.class.getDeclaredField("config");
            conf.setAccessible(true);
            Field props = conf.getType().getDeclaredField("properties");
            props.setAccessible(true);
            ((java.util.Properties) props.get(conf.get(null))).setProperty(key, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, letting time pass, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // Deadline in wall time: ten seconds without the condition fails the wait with the given
        // description.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Running due tasks before the check lets a condition already met return without
            // advancing the clock.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Each round moves looper time 10 ms and sleeps 10 ms of real time, so both delayed
            // main-thread tasks and work on other threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets the given time pass on the main looper. */
    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The showing dialog that holds a TextView with this text, or null. */
    public static Dialog dialogWithText(String text) {
        // Dialogs are checked in the order Robolectric recorded them, so the first showing match
        // wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }

    public static void waitForDialog(String text) {
        waitFor("dialog " + text, () -> dialogWithText(text) != null);
    }

    /** Clicks the view that shows this text in the showing dialog that holds it. */
    public static void click(String text) {
        // After the dialog appears the view is clicked and the looper idled, so the click's posted
        // work runs before the caller continues.
        waitForDialog(text);
        findText(dialogWithText(text).getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static TextView findText(View view, String text) {
        // Exact whole-text match, depth first, returning the first hit in child order.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static ShadowWebView webShadow(X5WebView webView) {
        // The cast assumes getView returns a platform WebView, which shadowOf needs.
        return shadowOf((android.webkit.WebView) webView.getView());
    }

    /** What the web engine does once a page that was asked for has loaded. */
    public static void finishPage(X5WebView webView) {
        android.webkit.WebView view = (android.webkit.WebView) webView.getView();
        // Robolectric loads no page, so the client set on the web view is told the last requested
        // URL finished; with no client set this fails.
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
