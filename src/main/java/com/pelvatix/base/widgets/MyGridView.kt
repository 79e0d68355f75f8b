/*
 * A GridView that always measures to the full height of all its rows, so it can sit inside a
 * scrolling parent without scrolling itself.
 */
package com.pelvatix.base.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridView

class MyGridView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : GridView(context, attrs, defStyleAttr) {

  /**
   * Shifting right by 2 keeps the size inside the 30 bits a MeasureSpec uses for size, because the
   * top 2 bits hold the mode.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

    // 以最大高度测量，使 GridView 完全展开
    super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2,
                                                                       View.MeasureSpec.AT_MOST))
  }

}
