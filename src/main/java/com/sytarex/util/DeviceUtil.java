package com.sytarex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network and SIM state of the device, as the one-key login needs it.
 */
public class DeviceUtil {

    private static boolean isConnected(NetworkInfo info) {
        return info != null && info.isConnected();
    }

    private static ConnectivityManager connectivity(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isNetworkConnected(Context context) {
        return isConnected(connectivity(context).getActiveNetworkInfo());
    }

    /**
     * Mobile data is connected (one-key login goes over the carrier's network).
     */
    public static boolean is3gConnected(Context context) {
        return isConnected(connectivity(context).getNetworkInfo(ConnectivityManager.TYPE_MOBILE));
    }

    public static boolean isWifiConnected(Context context) {
        return isConnected(connectivity(context).getNetworkInfo(ConnectivityManager.TYPE_WIFI));
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
