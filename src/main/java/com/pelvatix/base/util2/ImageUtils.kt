package com.pelvatix.base.util2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

object ImageUtils {
    /**
     * The image sent inline as Base64 (a "data:image/...;base64," prefix is skipped), or null when it
     * is not an image.
     */
    fun getBitmap(image: String?): Bitmap? = try {
        val bytes = Base64.decode(image!!.substringAfter("base64,"), Base64.DEFAULT)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    } catch (e: IllegalArgumentException) {
        null
    }
}
