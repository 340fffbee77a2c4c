/*
 * Configures the library's permission splash. It shows the start drawable, asks for phone-state
 * and external-storage permissions, and names ChannelGame as the activity to open afterwards,
 * which ChannelTest checks.
 */
package channel;

import android.Manifest;

import com.shushan.guopan.R;
import com.velritec.fgsdk.ui.ChannelPermissionActivity;

/** A channel game's splash on ChannelPermissionActivity. */
public class ChannelSplash extends ChannelPermissionActivity {
    @Override
    public int getBackgroundImage() {
        return R.drawable.start;
    }

    @Override
    public String[] getPermission() {
        return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    @Override
    public Class getTargetActivity() {
        return ChannelGame.class;
    }
}
