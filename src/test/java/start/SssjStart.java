/*
 * Runs the shared launcher test for a second game, booting its application class with native
 * graphics and starting at its welcome activity; the screenshot is saved as sssj-last-screen.png.
 */
package start;

import android.app.Activity;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** mvn -q test -Dtest=SssjStart */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.raldania.sssj.quick.youxun.MainApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SssjStart extends AppStart {

    @Override
    Class<? extends Activity> welcomeClass() {
        return com.raldania.sssj.quick.youxun.WelcomeActivity.class;
    }

    @Override
    String name() {
        return "sssj";
    }
}
