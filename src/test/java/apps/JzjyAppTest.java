/*
 * Binds the inherited AppFlows tests to one app under Robolectric: its application class, its
 * welcome and main activities, the token path it uses (quickverify) and its game page prefix (the
 * zl page, ending in code=).
 */
package apps;

import android.app.Activity;

import com.raldania.jzjy.quick.MainActivity;
import com.raldania.jzjy.quick.MainApplication;
import com.raldania.jzjy.quick.WelcomeActivity;
import com.velritec.fgsdk.ui.FGMainActivity;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class JzjyAppTest extends AppFlows {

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
        return "/api/appsdk/quickverify";
    }

    @Override
    String gamePage() {
        // The code= suffix is left open here; the login code is appended after it.
        return "http://127.0.0.1:18089/game/zl?code=";
    }
}
