/*
 * Runs the shared launcher test for one game: Robolectric boots its application class with native
 * graphics so the screenshot has pixels, starting at its welcome activity and saving
 * jzjy-last-screen.png.
 */
package start;

import android.app.Activity;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** mvn -q test -Dtest=JzjyStart */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.raldania.jzjy.quick.MainApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JzjyStart extends AppStart {

    @Override
    Class<? extends Activity> welcomeClass() {
        return com.raldania.jzjy.quick.WelcomeActivity.class;
    }

    @Override
    String name() {
        return "jzjy";
    }
}
