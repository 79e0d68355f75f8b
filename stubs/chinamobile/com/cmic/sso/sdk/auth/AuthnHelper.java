// Stand-in for the China Mobile SSO SDK's AuthnHelper (com.cmic.sso.sdk.auth), a one-key login SDK that is
// not rebuilt: one-key login is unavailable, so loginAuth answers (on the main thread) with a failure
// result that holds no token, and no auth page opens.
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmic.sso.sdk.AuthThemeConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
    private static AuthnHelper instance;

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) instance = new AuthnHelper();
        return instance;
    }

    public static void setDebugMode(boolean debug) {
    }

    /**
     * The listener is dropped here and never called. The SDK calls it when its auth page opens.
     */
    public void setPageInListener(LoginPageInListener listener) {
    }

    public void setAuthThemeConfig(AuthThemeConfig config) {
    }

    public void loginAuth(String appId, String appKey, TokenListener listener, int requestCode) {
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", "-1").put("desc", "one-key login is not available in this build");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetTokenComplete(requestCode, result));
    }

    public void quitAuthActivity() {
    }
}
