/*
 * Loads images into ImageView widgets through Glide, with one resource id as both placeholder and
 * error image, a center crop and a RoundedCornersTransform. The methods differ mainly in the
 * source, a path or PNG bytes, and in the value handed to RoundedCornersTransform; each request is
 * configured before into(view) starts the load.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.pelvatix.base.widgets.RoundedCornersTransform
import java.io.ByteArrayOutputStream

object ImageLoader {
    fun loadImage(context: Context, path: String?, view: ImageView?, resID: Int) {
        // The resource ID is passed to both placeholder and error.
        val request = Glide.with(context).load(path)
        request.centerCrop()
        request.placeholder(resID)
        request.error(resID)
        request.transform(CenterCrop(context), RoundedCornersTransform(context, 5))
        // DiskCacheStrategy.SOURCE keeps the original fetched data on disk rather than the
        // transformed result.
        request.diskCacheStrategy(DiskCacheStrategy.SOURCE)
        request.dontAnimate()
        request.into(view)
    }

    /**
     * Identical to loadImage except for the value 30 passed to RoundedCornersTransform.
     */
    fun loadBlurredImage(context: Context, path: String?, view: ImageView?, resID: Int) {
        val request = Glide.with(context).load(path)
        request.centerCrop()
        request.placeholder(resID)
        request.error(resID)
        request.transform(CenterCrop(context), RoundedCornersTransform(context, 30))
        request.diskCacheStrategy(DiskCacheStrategy.SOURCE)
        request.dontAnimate()
        request.into(view)
    }

    /**
     * Configured exactly like loadImage, with the same corner value and cache strategy.
     */
    fun loadImageSourceCache(context: Context, path: String?, view: ImageView?, resID: Int) {
        val request = Glide.with(context).load(path)
        request.centerCrop()
        request.placeholder(resID)
        request.error(resID)
        request.transform(CenterCrop(context), RoundedCornersTransform(context, 5))
        request.diskCacheStrategy(DiskCacheStrategy.SOURCE)
        request.dontAnimate()
        request.into(view)
    }

    /**
     * This omits centerCrop, diskCacheStrategy and dontAnimate, and uses corner value 4.
     */
    fun loadImageSimple(context: Context, path: String?, view: ImageView?, resID: Int) {
        val request = Glide.with(context).load(path as Any?)
        request.placeholder(resID)
        request.error(resID)
        request.transform(CenterCrop(context), RoundedCornersTransform(context, 4))
        request.into(view)
    }

    fun loadBitmap(context: Context, bitmap: Bitmap, view: ImageView?, resID: Int) {
        // Re-encodes the bitmap as PNG in memory so Glide can load it as a byte array; PNG is
        // lossless, so the quality argument has no effect.
        val baos: ByteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val bytes: ByteArray = baos.toByteArray()
        val request = Glide.with(context).load(bytes)
        request.centerCrop()
        request.placeholder(resID)
        request.error(resID)
        request.transform(CenterCrop(context), RoundedCornersTransform(context, 5))
        request.diskCacheStrategy(DiskCacheStrategy.SOURCE)
        request.dontAnimate()
        request.into(view)
    }
}
