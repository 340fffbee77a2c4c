/*
 * Exercises PermissionManager on a bare activity with phone-state and write-storage permissions.
 * setUp builds a manager whose callback appends granted, denied and complete to results, so each
 * test compares the order of callbacks as a string. Grants go through the shadow application. The
 * tests call handleResult themselves in place of the system's reply and click dialog buttons by
 * their text. The last test checks that a destroyed activity can be collected after a request.
 */
package channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static support.Harness.click;
import static support.Harness.waitForDialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.raldania.gamecenter.permission.PermissionCallback;
import com.raldania.gamecenter.permission.PermissionConfig;
import com.raldania.gamecenter.permission.PermissionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import support.Harness;

/** PermissionManager's request, result, rationale dialog and retry from settings. */
@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    static final String READ = Manifest.permission.READ_PHONE_STATE;
    static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Callback names in call order, for example "[granted, complete]" after a full grant.
     */
    final List<String> results = new ArrayList<>();
    Activity activity;
    PermissionManager manager;

    @Before
    public void setUp() {
        Harness.freshProcess();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = PermissionManager.getInstance(activity).setPermissions(READ, WRITE).setConfig(new PermissionConfig())
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        results.add("granted");
                    }

                    @Override
                    public void onDenied() {
                        results.add("denied");
                    }

                    @Override
                    public void onComplete() {
                        results.add("complete");
                    }
                });
    }

    private void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void requestsWhatIsMissingAndReportsTheGrant() {
        grant(READ);
        manager.request();
        // READ is already held, so only WRITE is in the permission request.
        assertEquals(Arrays.asList(WRITE), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        grant(WRITE);
        // handleResult is called in place of the system's reply. With both permissions now held,
        // it reports granted then complete.
        manager.handleResult();
        assertEquals("[granted, complete]", results.toString());
        results.clear();
        manager.request();
        // A second request with both permissions held is expected to report at once, with the same
        // two callbacks.
        assertEquals("held already", "[granted, complete]", results.toString());
    }

    @Test
    public void deniedShowsRationaleThenSettingsAndRetry() {
        // Nothing is granted, so the request ends in denial. With rationale on, complete comes
        // first and the rationale dialog is shown.
        manager.setShowRationale(true).request();
        manager.handleResult();
        waitForDialog("需要您授予权限才能进行下一步！");
        click("去设置");
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The settings intent points at this app's detail page: "package:" followed by the package
        // name.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        grant(READ, WRITE);
        // retry rechecks after settings. With both permissions granted, the dialog is gone and
        // granted, complete follow the earlier complete.
        manager.retry();
        assertFalse(Harness.dialogWithText("需要您授予权限才能进行下一步！") != null);
        assertEquals("[complete, granted, complete]", results.toString());
    }

    @Test
    public void deniedWithoutRationaleOrCancelledIsDenied() {
        manager.setShowRationale(false).request();
        manager.handleResult();
        // With rationale off, a denial reports denied then complete directly.
        assertEquals("[denied, complete]", results.toString());

        results.clear();
        manager.setShowRationale(true).request();
        manager.handleResult();
        // Cancelling the rationale dialog adds denied and complete after the first complete.
        click("取消");
        assertEquals("[complete, denied, complete]", results.toString());
    }

    @Test
    public void aFinishedActivityIsFreed() {
        // The fields from setUp are cleared so the test itself holds no activity.
        manager = null;
        activity = null;
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        WeakReference<Activity> finished = new WeakReference<>(screen.get());
        // A null callback is accepted here. The request only has to pass the screen's activity to
        // the manager.
        PermissionManager.getInstance(screen.get()).setPermissions(READ).setCallback(null).request();
        screen.pause().stop().destroy();
        screen = null;
        // Up to 50 rounds of GC, each followed by a 10 ms pass. The loop stops as soon as the weak
        // reference clears.
        for (int i = 0; i < 50 && finished.get() != null; i++) {
            System.gc();
            Harness.pass(10);
        }
        assertNull(finished.get());
    }
}
