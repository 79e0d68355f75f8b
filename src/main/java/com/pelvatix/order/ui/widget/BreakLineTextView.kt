/*
 * Draws its text itself instead of calling the TextView drawing. Lines break wherever the measured
 * width runs out, not at word boundaries. Full lines start at the left padding, and only the final
 * partial line follows gravity.
 */
package com.pelvatix.order.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import kotlin.math.abs

class BreakLineTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : TextView(context, attrs, defStyleAttr) {

  override fun onDraw(canvas: Canvas) {
    val textHeight = abs(paint.fontMetricsInt.descent - paint.fontMetricsInt.ascent).toFloat() * layout.spacingMultiplier + layout.spacingAdd
    val lineHeight = textHeight.toInt()
    val mWidth = width - paddingLeft - paddingRight
    var textLeft = 0f
    var mTextY = textSize
    var drawIndex = 0
    var i = 0

    val charaterCount = text.toString().length
    while (i < charaterCount) {
      val textWidth = paint.measureText(getText().subSequence(drawIndex, i).toString())
      // The prefix from drawIndex grows one character at a time, and once it overflows, all but
      // its last character is drawn. With 30 px characters and mWidth 100, i = 4 measures 120, so
      // characters 0 to 2 are drawn and drawIndex becomes 3. The second test keeps at least one
      // character per line.
      if (textWidth <= mWidth || i - 1 <= drawIndex) {
        i++
        continue
      }
      // 画这一行的数据
      canvas?.drawText(getText().subSequence(drawIndex, i - 1).toString(), paddingLeft.toFloat(), mTextY, paint)
      mTextY += lineHeight.toFloat()
      // 下一行从未画出的字符开始
      drawIndex += i - 1 - drawIndex
      i--
    }

    // 画最后一段不满一行的字符串
    if (drawIndex < charaterCount) {
      var drawStr = getText().subSequence(drawIndex, charaterCount).toString()
      // 默认居左
      textLeft = paddingLeft.toFloat()
      // Only gravity exactly CENTER centres the text. Otherwise any masked horizontal value other
      // than LEFT, such as CENTER_HORIZONTAL, aligns the last line right.
      if (gravity == Gravity.CENTER) {
        // 居中
        val center = (mWidth - paint.measureText(drawStr)) / 2
        textLeft += center
      } else {
        if (gravity and Gravity.HORIZONTAL_GRAVITY_MASK != Gravity.LEFT) {
          // 居右
          val right = mWidth - paint.measureText(drawStr)
          textLeft += right
        }
      }
      canvas?.drawText(drawStr, textLeft, mTextY, paint)
    }
  }
}
