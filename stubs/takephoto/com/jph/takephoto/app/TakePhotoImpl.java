// Stand-in for TakePhoto's TakePhotoImpl (com.jph.takephoto): starts the system camera or gallery, copies
// the picked image to the cache, compresses it when asked (longest side, then file size; EXIF rotation
// applied when correctImage is set) and reports the original and compressed paths. The system gallery
// is used whatever setWithOwnGallery says; compression runs without a progress dialog.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    private static final int PICK_FROM_CAPTURE = 1001;
    private static final int PICK_FROM_GALLERY = 1002;
    private static final String KEY_OUTPUT_URI = "takephoto_output_uri";

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CompressConfig compressConfig;
    private TakePhotoOptions options;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this(TContextWrap.of(activity), listener);
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this(TContextWrap.of(fragment), listener);
    }

    private TakePhotoImpl(TContextWrap contextWrap, TakeResultListener listener) {
        this.contextWrap = contextWrap;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) outPutUri = savedInstanceState.getParcelable(KEY_OUTPUT_URI);
    }

    /**
     * Only the capture Uri is saved here, while TakePhoto also saves its compress config and
     * options. A recreated instance therefore has compression off and no options until
     * onEnableCompress and setTakePhotoOptions are called again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUTPUT_URI, outPutUri);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, PICK_FROM_CAPTURE);
    }

    @Override
    public void onPickFromGallery() {
        start(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_FROM_GALLERY);
    }

    private void start(Intent intent, int requestCode) {
        if (contextWrap.getFragment() != null) contextWrap.getFragment().startActivityForResult(intent, requestCode);
        else contextWrap.getActivity().startActivityForResult(intent, requestCode);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.options = options;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_CAPTURE && requestCode != PICK_FROM_GALLERY) return;
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
            return;
        }
        Uri uri = requestCode == PICK_FROM_CAPTURE ? outPutUri : data == null ? null : data.getData();
        if (resultCode != Activity.RESULT_OK || uri == null) {
            listener.takeFail(TResult.of(null), "no image was returned");
            return;
        }
        TImage image = null;
        try {
            image = TImage.of(copyToCache(uri));
            if (compressConfig != null) {
                image.setCompressPath(compress(image.getOriginalPath()));
                if (!compressConfig.isEnableReserveRaw()) new File(image.getOriginalPath()).delete();
            }
        } catch (IOException | RuntimeException e) {
            listener.takeFail(TResult.of(image), String.valueOf(e.getMessage()));
            return;
        }
        listener.takeSuccess(TResult.of(image));
    }

    private File newCacheFile(String suffix) {
        File dir = new File(contextWrap.getActivity().getCacheDir(), "takephoto");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + suffix);
    }

    private String copyToCache(Uri uri) throws IOException {
        Context context = contextWrap.getActivity();
        File file = newCacheFile(".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("cannot read " + uri);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file.getPath();
    }

    private String compress(String path) throws IOException {
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, decode);
        int longest = Math.max(decode.outWidth, decode.outHeight);
        if (longest <= 0) throw new IOException("not an image: " + path);
        int maxPixel = compressConfig.getMaxPixel();
        decode.inJustDecodeBounds = false;
        decode.inSampleSize = 1;
        while (longest / (decode.inSampleSize * 2) >= maxPixel) decode.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
        if (bitmap == null) throw new IOException("cannot decode " + path);
        Matrix matrix = new Matrix();
        float scale = Math.min(1f, (float) maxPixel / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        matrix.postScale(scale, scale);
        if (options != null && options.isCorrectImage()) matrix.postRotate(exifDegrees(path));
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        do {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 5;
        } while (bytes.size() > compressConfig.getMaxSize() && quality > 5);
        File file = newCacheFile("_compressed.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        }
        return file.getPath();
    }

    private static int exifDegrees(String path) throws IOException {
        switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90: return 90;
            case ExifInterface.ORIENTATION_ROTATE_180: return 180;
            case ExifInterface.ORIENTATION_ROTATE_270: return 270;
            default: return 0;
        }
    }
}
