/*
 * Binds the inherited AppFlows tests to a second app under Robolectric. It supplies that app's
 * application class, welcome and main activities, the quickhelogin token path and the h5 game page
 * prefix ending in code=.
 */
package apps;

import android.app.Activity;

import com.raldania.sssj.quick.youxun.MainActivity;
import com.raldania.sssj.quick.youxun.MainApplication;
import com.raldania.sssj.quick.youxun.WelcomeActivity;
import com.velritec.fgsdk.ui.FGMainActivity;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SssjAppTest extends AppFlows {

    @Override
    Class<? extends Activity> welcomeClass() {
        return WelcomeActivity.class;
    }

    @Override
    Class<? extends FGMainActivity> mainClass() {
        return MainActivity.class;
    }

    @Override
    String tokenPath() {
        // The token path differs from JzjyAppTest's quickverify. This is the main point of
        // contrast between the two bindings.
        return "/api/appsdk/quickhelogin";
    }

    @Override
    String gamePage() {
        return "http://127.0.0.1:18089/game/h5?code=";
    }
}
