// Stand-in for the support library's ActivityCompat (not served): hands on to the platform's own
// permission request.
package android.support.v4.app;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

public class ActivityCompat extends ContextCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Always calls the platform; the support library answers by itself below API 23.
        activity.requestPermissions(permissions, requestCode);
    }
}
