/*
 * Static shortcuts that forward support checks and id lookups to the IdentifierClient returned by
 * getInstance for the given context.
 */
package app.ouid.client;

import android.content.Context;

public class IdentifierFacade {

    public static boolean isSupported(final Context context) {
        return IdentifierClient.getInstance(context).isSupported();
    }

    public static String getId(final Context context) {
        return IdentifierClient.getInstance(context).getId();
    }

}
