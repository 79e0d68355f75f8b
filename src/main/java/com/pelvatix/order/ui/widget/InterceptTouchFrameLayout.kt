/*
 * Frame layout that keeps a touch gesture to itself. It never intercepts from its own children,
 * asks its ancestors not to intercept until ACTION_UP, and consumes whatever its children leave.
 */
package com.pelvatix.order.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class InterceptTouchFrameLayout : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) {
            requestDisallowInterceptTouchEvent(false) //抬起时允许父布局拦截
        } else {
            requestDisallowInterceptTouchEvent(true)
        }
        return false
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true claims ACTION_DOWN when no child takes it, so the rest of the gesture
        // keeps reaching this layout.
        return true
    }

}
