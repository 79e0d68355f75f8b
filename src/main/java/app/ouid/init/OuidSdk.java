/*
 * Gates identifier access behind a one-time init. init stores in the shared SdkState whether
 * identifiers are supported, then marks the SDK initialized. getOuid and isSupported throw
 * RuntimeException until init has run.
 */
package app.ouid.init;

import android.content.Context;

import app.ouid.core.openid.state.SdkCore.SdkHolder;
import app.ouid.core.openid.state.SdkCore.SdkState;

/**
 * SDK 初始化调用init， 获取Ouid 调用 getOuid，判断是否支持调用 isSupported
 */
public class OuidSdk {

    public static void init(Context context) {
        SdkState.supported = SdkHolder.sdk.identifier.isSupported(context.getApplicationContext());
        SdkState.initialized = true;
    }

    public static String getOuid(Context context) {
        if (!SdkState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        // Reads the "OUID" value even when init found identifiers unsupported, because the
        // supported flag is not checked here.
        return SdkHolder.sdk.identifier.getValue(context.getApplicationContext(), "OUID");
    }

    public static boolean isSupported() {
        if (!SdkState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }

        return SdkState.supported;
    }
}
