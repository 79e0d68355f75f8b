// Stand-in for the AMap 3D map SDK's MapsInitializer (com.amap.api.maps): keeps the API key and the
// privacy-notice answers the app hands over.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    static String apiKey;
    static boolean privacyContained;
    static boolean privacyShown;
    static boolean privacyAgreed;

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
