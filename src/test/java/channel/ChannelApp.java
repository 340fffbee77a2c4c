package channel;

import com.velritec.fgsdk.ui.FGApplication;

/** A channel game's application on FGApplication. */
public class ChannelApp extends FGApplication {
    /**
     * Set at application startup; ChannelTest asserts it before any activity is built.
     */
    static boolean tpParams;

    @Override
    protected void initTPParams() {
        tpParams = true;
    }
}
