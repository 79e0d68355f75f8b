/*
 * Listens for content changes and, on each change notification, asks its IdentifierClient to
 * refresh the identifier for the stored id type and key.
 */
package app.ouid.client;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierObserver extends ContentObserver {

    private IdentifierClient client;

    private int idType;

    private String key;

    public IdentifierObserver(final IdentifierClient client, final int idType, final String key) {
        // No Handler is given, so onChange is called directly instead of being posted to a
        // Handler.
        super(null);
        this.client = client;
        this.idType = idType;
        this.key = key;
    }

    @Override
    public void onChange(boolean selfChange) {
        // With a null client the change is only logged and then dropped.
        if (client != null) {
            client.update(idType, key);
        } else {
            Log.e("VMS_IDLG_SDK_Observer", "mIdentifierIdClient is null");
        }
    }
}
