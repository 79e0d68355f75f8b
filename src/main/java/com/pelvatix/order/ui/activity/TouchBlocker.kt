/*
 * Consumes every touch event on the view it is attached to, so the view does not pass them on.
 */
package com.pelvatix.order.ui.activity

import android.view.MotionEvent
import android.view.View

internal val touchBlocker = object : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // 返回true拦截触摸事件
        return true
    }

}
