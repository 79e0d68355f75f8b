package imaging.core.source;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * A picture file, named by a file:// uri.
 */
public class FileBitmapSource implements BitmapSource {

    private final Uri uri;

    public FileBitmapSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public Bitmap load(BitmapFactory.Options options) {
        return BitmapFactory.decodeFile(uri.getPath(), options);
    }
}
