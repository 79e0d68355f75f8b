/*
 * ListView that shows all of its rows at full height inside a scrolling parent, rather than
 * scrolling by itself.
 */
package com.pelvatix.base.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ListView

/**
 * @Description: 完全显示在滑动布局中的 ListView（不能滑动）
 */
open class MyListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ListView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // MAX_VALUE shr 2 is the largest size a MeasureSpec can carry alongside its two mode bits;
        // AT_MOST lets the list grow to fit every row.
        val expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
