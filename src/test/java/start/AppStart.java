/*
 * Takes a game from its launcher activity to a loaded game page under Robolectric, printing each
 * step. run resets SDK statics, builds the welcome activity, advances the looper past the splash,
 * answers its permission request, then builds whichever activity it started and waits for the web
 * view to load a URL whose code parameter the server knows as a token. Subclasses pick the welcome
 * activity and the screenshot file name.
 */
package start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritec.fgsdk.tencent.X5.X5WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import fgserver.FgServer;
import support.Harness;

/**
 * Runs an app from its launcher as a player would: the splash passes, the permissions are
 * granted, the game page loads. Each step is printed; the last screen is saved under target/.
 */
public abstract class AppStart {

    /**
     * Dialogs already printed, so each is printed once across the many rounds of the wait loop.
     */
    private final Set<Object> seen = new HashSet<>();

    abstract Class<? extends Activity> welcomeClass();

    abstract String name();

    @Test
    public void run() throws Exception {
        Harness.freshProcess();
        FgServer server = Harness.server();
        Activity splash = Robolectric.buildActivity(welcomeClass()).setup().get();
        System.out.println("activity shown: " + splash.getClass().getName());
        // One second of looper time lets delayed splash work run before its permission request is
        // read.
        Harness.pass(1000);
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        System.out.println("permissions asked: " + String.join(", ", asked));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        System.out.println("player grants them");
        // Calls the result handler directly with request code 1100 and results of 0,
        // PERMISSION_GRANTED, for two permissions, matching the grants just made.
        splash.onRequestPermissionsResult(1100, asked, new int[]{0, 0});

        Intent next = shadowOf(splash).getNextStartedActivity();
        // The started intent names only a class, so the activity is built from that class name and
        // given the intent itself.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("activity shown: " + main.getClass().getName());
        X5WebView web = main.findViewById(com.velritec.fgsdk.R.id.fg_webView1);
        Harness.waitFor("the game page", () -> {
            printDialogs();
            return Harness.webShadow(web).getLastLoadedUrl() != null;
        });
        String url = Harness.webShadow(web).getLastLoadedUrl();
        System.out.println("web view loads: " + url);
        Harness.finishPage(web);
        System.out.println("page finished; web view shown: " + (web.getVisibility() == View.VISIBLE));
        String user = server.userOf(tokenIn(url));
        assertNotNull("the page carries an api token the server issued", user);
        System.out.println("game page carries the api token issued to " + user);

        View screen = main.getWindow().getDecorView();
        // Draws the decor view into a bitmap of its own size and writes a PNG under target,
        // relative to the working directory.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        String file = "target/" + name() + "-last-screen.png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }

    private static String tokenIn(String url) {
        return android.net.Uri.parse(url).getQueryParameter("code");
    }

    private void printDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && seen.add(dialog)) {
                StringBuilder texts = new StringBuilder();
                collect(dialog.getWindow().getDecorView(), texts);
                System.out.println("dialog shown:" + texts);
            }
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // Depth first, each non-empty TextView is appended as [text]; a dialog with title A and
        // button B prints dialog shown: [A] [B].
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
