package com.pelvatix.base.util2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

object BarcodeUtil {
    /**
     * A CODE_128 barcode of contents, width x height pixels; with displayCode the contents are
     * written over its bottom edge.
     */
    fun createBarCodeBitmap(context: Context, contents: String, width: Int, height: Int, displayCode: Boolean): Bitmap {
        val matrix = MultiFormatWriter().encode(contents, BarcodeFormat.CODE_128, width, height)
        val pixels = IntArray(width * height) { if (matrix.get(it % width, it / width)) Color.BLACK else Color.WHITE }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { setPixels(pixels, 0, width, 0, 0, width, height) }
        if (displayCode) {
            val paint = Paint().apply { textSize = height / 5f; textAlign = Paint.Align.CENTER; color = Color.BLACK }
            Canvas(bitmap).drawText(contents, width / 2f, height - paint.descent(), paint)
        }
        return bitmap
    }
}
