/*
 * Renders a string as a square black-and-white QR bitmap with ZXing, passing UTF-8 as the
 * character set hint so non-ASCII text can be encoded. The encoder's matrix is copied pixel by
 * pixel into an ARGB_8888 bitmap, and an encoding failure returns null instead of throwing.
 */
package com.pelvatix.base.util2

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import java.util.Hashtable

object QrCodeGenerator {
    @JvmOverloads
    fun createQrBitmap(content:String, size:Int = 500):Bitmap?{
        try {
            val hintMap = Hashtable<EncodeHintType, Any>()
            hintMap[EncodeHintType.CHARACTER_SET] = "utf-8"
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hintMap)
            // The buffer is row-major, so pixel (x, y) sits at y * size + x; with size 500, the
            // point (3, 2) lands at index 1003, and setPixels below uses size as its stride to
            // match.
            val pixels = IntArray(size * size)
            for (y in 0 until size) {
                for (x in 0 until size) {
                    if (matrix.get(x, y)) {
                        pixels[y * size + x] = Color.BLACK
                    } else {
                        pixels[y * size + x] = Color.WHITE
                    }
                }
            }
            var  bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size)
            return bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
            return null
        }
    }
}
