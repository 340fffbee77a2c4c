/*
 * Checks connectivity through the system ConnectivityManager and opens the device settings screen.
 * isNetworkAvailable reports whether the active network is available and also records in
 * networkType whether mobile data or Wi-Fi is connected or connecting. openNetworkSettings starts
 * settings for a result, so the activity gets the request code back in onActivityResult.
 */
package com.velritec.fgsdk.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkHelper {
    private ConnectivityManager connectivityManager;

    private NetworkType networkType;

    private Activity activity;

    public NetworkHelper(Activity activity) {
        this.activity = activity;
        this.connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * API levels above 10 open the general settings screen; older ones target the wireless
     * settings component directly by class name.
     */
    public void openNetworkSettings(int code) {
        Intent intent = null;

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        } else {
            intent = new Intent();
            ComponentName component = new ComponentName("com.android.settings",
                    "com.android.settings.WirelessSettings");
            intent.setComponent(component);
            intent.setAction("android.intent.action.VIEW");
        }

        activity.startActivityForResult(intent, code);
    }

    /**
     * Wi-Fi is checked second, so it wins when both are up. If neither is connected or connecting,
     * networkType keeps its previous value, null before any match.
     */
    private void updateNetworkType() {
        NetworkInfo.State gprs = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        NetworkInfo.State wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

        if (gprs == NetworkInfo.State.CONNECTED || gprs == NetworkInfo.State.CONNECTING) {
            networkType = NetworkType.GPRS;
        }

        if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
            networkType = NetworkType.WIFI;
        }
    }

    public boolean isNetworkAvailable() {
        boolean isConnect = false;

        // getActiveNetworkInfo is null when there is no default network, which leaves isConnect
        // false.
        if (connectivityManager.getActiveNetworkInfo() != null) {
            isConnect = connectivityManager.getActiveNetworkInfo().isAvailable();
        }

        updateNetworkType();

        return isConnect;
    }
}
