/*
 * Base for the SDK tests. Each test gets a fresh process, the Harness server set to game type -1
 * with an empty path log, and a resumed SdkHost. Its controller is kept so subclasses can step the
 * host through its lifecycle. guestLogin goes through the real login dialog and asserts errno 1001
 * before returning the record. The static helpers act on a dialog's views and call Harness.pass(0)
 * after each change.
 */
package sdk;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.velritec.fgsdk.api.FGSDKApi;
import com.velritec.fgsdk.module.user.bean.RetRecord;
import com.velritec.fgsdk.module.user.impl.UserListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import fgserver.FgServer;
import support.Harness;

/** The SDK's public calls, made from a game activity that ran FGSDKApi.onCreate. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkCase {

    protected FgServer server;
    protected ActivityController<SdkHost> controller;
    protected SdkHost host;

    /** Records what a login call reports. */
    static class Auth implements UserListener {
        RetRecord record;
        boolean doAuth;

        @Override
        public void beforeAuth() {
        }

        @Override
        public void doAuth() {
            doAuth = true;
        }

        @Override
        public void afterAuth(RetRecord retRecord) {
            // guestLogin polls this field, so it must stay null until afterAuth runs.
            record = retRecord;
        }
    }

    @Before
    public void setUp() {
        Harness.freshProcess();
        server = Harness.server();
        server.setGameType(-1);
        server.paths().clear();
        // Kept as a controller so tests such as SdkPayTest can pause and resume the host later.
        controller = Robolectric.buildActivity(SdkHost.class).setup();
        host = controller.get();
    }

    /** Logs in as a new guest through the login dialog and returns the record. */
    protected RetRecord guestLogin() {
        Auth auth = new Auth();
        FGSDKApi.login(auth);
        // Takes the guest option in the newest dialog, which the login call is expected to have
        // opened.
        clickIn(ShadowDialog.getLatestDialog(), com.velritec.fgsdk.R.id.fg_main_guest_image);
        Harness.waitFor("guest login", () -> auth.record != null);
        assertEquals(1001, auth.record.getErrno());
        return auth.record;
    }

    static void clickIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        Harness.pass(0);
    }

    /**
     * Sets the text and then passes the main looper, like clickIn.
     */
    static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
        Harness.pass(0);
    }

    static boolean shown(Dialog dialog, int id) {
        return dialog.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
