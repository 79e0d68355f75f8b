/*
 * A Glide bitmap transformation that redraws a bitmap with rounded corners of a fixed radius. The
 * constructor converts dp to pixels. transform draws the source through a bitmap shader into a
 * bitmap of the same size, and getId names the result so Glide can cache it by radius.
 */
package com.pelvatix.base.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * 圆角Transformation
 */
public class RoundedCornersTransform extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    /**
     * The radius belongs to each instance, which draws and builds its id with its own radius.
     */
    private float radius = 0f;

    public RoundedCornersTransform(Context context, int dp) {
        super(context);
        // Uses the system display density; for example, 8 dp at density 2.0 gives a 16 px radius.
        radius = dp * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the result always has the source's own size.
        return roundCorners(pool, source);
    }

    @Override
    public String getId() {
        // Glide caches by this id, so instances whose radius rounds to the same pixel count share
        // cached results. For example, a radius of 16.0 gives the class name followed by 16.
        return RoundedCornersTransform.class.getName() + Math.round(radius);
    }

    private Bitmap roundCorners(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        //创建一个与原图片一样大小新图片
        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // Falls back to a fresh bitmap when pool.get returns null.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        //创建一个与原图片一样宽高的画布
        Canvas canvas = new Canvas(bitmap);
        //声明画笔
        Paint paint = new Paint();
        //着色器，渲染图片
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        //设置画笔的着色器
        paint.setShader(shader);
        //抗锯齿
        paint.setAntiAlias(true);
        //在画布上绘制
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return bitmap;
    }
}
