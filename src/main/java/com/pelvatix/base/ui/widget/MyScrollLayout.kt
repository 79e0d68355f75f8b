/*
 * ScrollLayout that treats its own measured height as the screen height used for its scrolling.
 */
package com.pelvatix.base.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.pelvatix.base.util2.ScreenMetrics
import com.yinglan.scrolllayout.ScrollLayout

/**
 * @Description: 以控件自身高度作为屏幕高度的 ScrollLayout，高度为 0 时取屏幕高度
 */
class MyScrollLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ScrollLayout(context, attrs, defStyleAttr) {

    override fun getScreenHeight(): Int {
        // Before the first layout the height is 0, so it falls back to the device height from
        // ScreenMetrics.
        return if(height != 0) height else ScreenMetrics.getHeightPixels()
    }
}
