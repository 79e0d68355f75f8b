// Stand-in for the China Telecom account SDK's CtAuth (cn.com.chinatelecom.account.sdk), a one-key login
// SDK that is not rebuilt: one-key login is unavailable, so every pre-login and login request answers
// (on the main thread) with a failure result and no auth page opens; no token is ever issued.
package cn.com.chinatelecom.account.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.com.chinatelecom.account.api.CtSetting;

public class CtAuth {
    private static final String UNAVAILABLE = "{\"result\":-1,\"msg\":\"one-key login is not available in this build\"}";
    private static final CtAuth INSTANCE = new CtAuth();

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    /**
     * The SDK registers the app id and secret here. This stub drops them, and requests fail
     * whether or not it was called.
     */
    public void init(Context context, String appId, String appSecret, boolean isDebug) {
    }

    public void requestPreLogin(CtSetting setting, ResultListener listener) {
        fail(listener);
    }

    public void openAuthActivity(Context context, AuthPageConfig pageConfig, AuthViewConfig viewConfig, ResultListener listener) {
        fail(listener);
    }

    public void finishAuthActivity() {
    }

    private static void fail(ResultListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(UNAVAILABLE));
    }
}
