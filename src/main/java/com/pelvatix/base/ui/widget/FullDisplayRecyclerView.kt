/*
 * RecyclerView that lays out every item at full height, for use inside a scrolling parent.
 */
package com.pelvatix.base.ui.widget

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View

/**
 * @Description: 完全显示在滑动布局中的 RecyclerView（不能滑动）
 */
class FullDisplayRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // MeasureSpec keeps its mode in the top two bits, so MAX_VALUE shr 2 is the largest size
        // that fits; AT_MOST lets the list take all the height its items need.
        val expendSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
        super.onMeasure(widthSpec, expendSpec)
    }
}
