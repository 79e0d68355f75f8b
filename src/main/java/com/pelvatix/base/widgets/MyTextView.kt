/*
 * A TextView whose height is measured with its width spec, so it comes out square whenever the
 * width is fixed.
 */
package com.pelvatix.base.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class MyTextView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

  /**
   * For example, an EXACTLY 120px width spec also becomes an EXACTLY 120px height spec.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

    // 高度使用与宽度相同的测量规格
    super.onMeasure(widthMeasureSpec, widthMeasureSpec)
  }

}
