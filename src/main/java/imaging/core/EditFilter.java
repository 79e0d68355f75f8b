/*
 * A single-method hook: apply maps the loaded source bitmap to the base that edits are drawn on.
 */
package imaging.core;

import android.graphics.Bitmap;

/**
 * Turns the loaded picture into the one the edits are drawn on.
 */
public interface EditFilter {

    Bitmap apply(Bitmap source);
}
