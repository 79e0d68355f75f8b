package app.util

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import c.e.a.j_2
import c.e.a.q.i.b_2
import c.e.a.q.k.e.e_2
import com.pelvatix.base.widgets.RoundedCornersTransform
import java.io.ByteArrayOutputStream

object ImageLoader {
    fun loadImage(context: Context, path: String?, view: ImageView?, resID: Int) {
        // The resource ID is passed to both b_5 and a_8.
        val request = j_2.b(context).a(path)
        request.c_5()
        request.b_5(resID)
        request.a_8(resID)
        request.a(e_2(context), RoundedCornersTransform(context, 5))
        request.a_9(b_2.SOURCE)
        request.e()
        request.a(view)
    }

    /**
     * This differs from loadImage only in the corner value, 30 instead of 5.
     */
    fun loadBlurredImage(context: Context, path: String?, view: ImageView?, resID: Int) {
        val request = j_2.b(context).a(path)
        request.c_5()
        request.b_5(resID)
        request.a_8(resID)
        request.a(e_2(context), RoundedCornersTransform(context, 30))
        request.a_9(b_2.SOURCE)
        request.e()
        request.a(view)
    }

    /**
     * This is the same chain as loadImage, with the same corner value.
     */
    fun loadImageSourceCache(context: Context, path: String?, view: ImageView?, resID: Int) {
        val request = j_2.b(context).a(path)
        request.c_5()
        request.b_5(resID)
        request.a_8(resID)
        request.a(e_2(context), RoundedCornersTransform(context, 5))
        request.a_9(b_2.SOURCE)
        request.e()
        request.a(view)
    }

    /**
     * This omits c_5, a_9 and e, and uses corner value 4.
     */
    fun loadImageSimple(context: Context, path: String?, view: ImageView?, resID: Int) {
        val request = j_2.b(context).a(path as Any?)
        request.b_5(resID)
        request.a_8(resID)
        request.a(e_2(context), RoundedCornersTransform(context, 4))
        request.a(view)
    }

    fun loadBitmap(context: Context, bitmap: Bitmap, view: ImageView?, resID: Int) {
        val baos: ByteArrayOutputStream = ByteArrayOutputStream()
        // The bitmap is re-encoded as PNG, which is lossless, so the quality value of 100 has no
        // effect. The whole encoded image is held in memory.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val bytes: ByteArray = baos.toByteArray()
        val request = j_2.b(context).a(bytes)
        request.c_5()
        request.b_5(resID)
        request.a_8(resID)
        request.a(e_2(context), RoundedCornersTransform(context, 5))
        request.a_9(b_2.SOURCE)
        request.e()
        request.a(view)
    }
}
