/*
 * Wraps a bitmap in a Binder so it can ride in a Bundle within one process, and getBitmap hands
 * back that same object.
 */
package imaging.binder;

import android.graphics.Bitmap;
import android.os.Binder;

/**
 * Carries a bitmap to another screen of the same process as a Bundle binder extra.
 */
public class BitmapHolder extends Binder {

    private final Bitmap bitmap;

    public BitmapHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
