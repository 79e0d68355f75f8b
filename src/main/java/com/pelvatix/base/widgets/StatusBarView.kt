/*
 * Measures to the full offered width and to a height equal to the status bar height. That height
 * is read once from StatusBarUtils at construction, only on KitKat or later; on older versions it
 * stays 0.
 */
package com.pelvatix.base.widgets

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.pelvatix.base.util2.StatusBarUtils

class StatusBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var statusBarHeight = 0
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), statusBarHeight)
    }

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = StatusBarUtils.getStatusBarHeight(context)
        }
    }
}
