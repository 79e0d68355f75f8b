// Stand-in for the OUID device-identifier SDK's client (app.ouid.client), a device SDK that is not rebuilt:
// no identifier provider is reachable here, so it reports the id as unsupported and gives none.
package app.ouid.client;

import android.content.Context;

public class IdentifierClient {
    private static IdentifierClient instance;

    public static synchronized IdentifierClient getInstance(Context context) {
        if (instance == null) {
            instance = new IdentifierClient();
        }
        return instance;
    }

    public boolean isSupported() {
        return false;
    }

    public String getId() {
        return null;
    }

    /** Re-reads a changed id; with no provider there is nothing to read. */
    public void update(int idType, String key) {
    }
}
