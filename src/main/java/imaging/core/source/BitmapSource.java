/*
 * A common contract over asset and file pictures, so loaders can decode without knowing where the
 * bytes live.
 */
package imaging.core.source;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A picture to decode with the given options (bounds only when inJustDecodeBounds is set).
 */
public interface BitmapSource {

    Bitmap load(BitmapFactory.Options options);
}
