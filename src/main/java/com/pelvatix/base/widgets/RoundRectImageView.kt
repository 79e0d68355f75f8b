/*
 * An ImageView whose top two corners are rounded by common_radius while the bottom corners stay
 * square. Each draw renders the normal image into an offscreen ARGB bitmap. It then erases the
 * pixels outside a rounded-rectangle path with a CLEAR paint, copies the bitmap to the real canvas
 * and recycles it.
 */
package com.pelvatix.base.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import com.pelvatix.base.R
import org.jetbrains.anko.dimen

/**
 *
 * 方形带圆角的ImageView
 */
class RoundRectImageView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

  /**
   * The radius is a dimension resource read in pixels.
   */
  val radius = getContext().dimen(R.dimen.common_radius).toFloat()

  /**
   * 左上x, 左上y, 右上x, 右上y,
   *
   * 右下x, 右下y, 左下x, 左下y
   */
  private val radii = floatArrayOf(radius, radius, radius, radius,
    0f, 0f, 0f, 0f)

  /**
   * INVERSE_WINDING fills everything outside the rounded rectangle, so the CLEAR paint makes only
   * the corner areas transparent.
   */
  private fun drawRoundRectMask(canvas: Canvas) {
    val mShadowPaint = Paint().apply {
      isAntiAlias = true
      xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    val path = Path().apply {
      addRoundRect(
        RectF(
          0f, 0f, width.toFloat(),
          height.toFloat()
        ), radii, Path.Direction.CW
      )
      fillType = Path.FillType.INVERSE_WINDING
    }

    canvas.drawPath(path, mShadowPaint)
  }


  override fun draw(canvas: Canvas) {
    // A new bitmap is created for every draw. Bitmap.createBitmap requires the width and height to
    // be positive.
    var bitmap = Bitmap.createBitmap(
      width, height,
      Bitmap.Config.ARGB_8888
    )

    var bitmapCanvas = Canvas(bitmap)

    if (bitmap.isRecycled) {
      bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
      bitmapCanvas = Canvas(bitmap)
    }

    // Drawing into the bitmap first means the CLEAR mask erases only this view's own pixels, not
    // whatever lies below it on the real canvas.
    super.draw(bitmapCanvas)
    drawRoundRectMask(bitmapCanvas)
    val paint = Paint()
    paint.xfermode = null
    // With a null xfermode the bitmap is drawn with normal source-over blending, so the
    // transparent corners show what lies behind the view.
    canvas.drawBitmap(bitmap, 0f, 0f, paint)
    // The bitmap is used for this one draw only, so its pixel memory is released right away.
    bitmap.recycle()
  }
}
