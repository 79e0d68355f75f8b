// Stand-in for the OUID SDK's core (app.ouid.core.openid.state): the shared SDK instance and the flags
// OuidSdk.init sets; identifier lookups go to the IdentifierClient stand-in.
package app.ouid.core.openid.state;

import android.content.Context;

import app.ouid.client.IdentifierClient;

public class SdkCore {
    public final Identifier identifier = new Identifier();

    public static class Identifier {
        public boolean isSupported(Context context) {
            return IdentifierClient.getInstance(context).isSupported();
        }

        public String getValue(Context context, String key) {
            return IdentifierClient.getInstance(context).getId();
        }
    }

    public static class SdkHolder {
        public static final SdkCore sdk = new SdkCore();
    }

    public static class SdkState {
        public static boolean supported;
        public static boolean initialized;
    }
}
