/*
 * Decodes a bitmap from the app's assets. load takes the uri path, strips its leading slash to get
 * the asset name, opens it through the context's AssetManager and decodes it with the caller's
 * options.
 */
package imaging.core.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * A picture in the app's assets, named by an asset:///path uri.
 */
public class AssetBitmapSource implements BitmapSource {

    private final Context context;
    private final Uri uri;

    public AssetBitmapSource(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public Bitmap load(BitmapFactory.Options options) {
        String path = uri.getPath();
        if (path.startsWith("/")) path = path.substring(1);
        InputStream in = null;
        try {
            in = context.getAssets().open(path);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
