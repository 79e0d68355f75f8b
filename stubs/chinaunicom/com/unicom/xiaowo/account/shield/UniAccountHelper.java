// Stand-in for the China Unicom account SDK's UniAccountHelper (com.unicom.xiaowo.account.shield), a
// one-key login SDK that is not rebuilt: one-key login is unavailable, so every pre-fetch and token
// request answers (on the main thread) with a failure result and no auth page opens; no token is issued.
package com.unicom.xiaowo.account.shield;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UniAccountHelper {
    private static final String UNAVAILABLE = "{\"resultCode\":\"1\",\"resultMsg\":\"one-key login is not available in this build\"}";
    private static final UniAccountHelper INSTANCE = new UniAccountHelper();

    public static UniAccountHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The SDK registers the app id and secret here. This stub drops them, and requests fail
     * whether or not it was called.
     */
    public void init(Context context, String appId, String appSecret) {
    }

    public void setLogEnable(boolean enable) {
    }

    public void preGetToken(int timeout, ResultListener listener) {
        fail(listener);
    }

    public void requestToken(LoginPageConfig config, ResultListener listener) {
        fail(listener);
    }

    public void quitAuthActivity() {
    }

    private static void fail(ResultListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(UNAVAILABLE));
    }
}
