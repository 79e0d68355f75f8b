/*
 * Wraps the activity's decor content in a SwipeLayout that moves it sideways with the finger and
 * draws a fading scrim and an optional edge shadow in the gap it leaves. The setters only store
 * flags that are read at touch or draw time, so a change takes effect on the next gesture or
 * frame. The listener gates each swipe through isSwipeEnabled and hears the slide as a fraction of
 * the width.
 */
package com.pelvatix.base.widgets.swipebacklayout

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Swipe-back for one activity: a drag to the right (from the left edge when swipe-from-edge is on)
 * slides the page along; let go past a third of the width and the activity finishes, otherwise the
 * page slides back. Made before the activity's onCreate, it puts its layout between the window's
 * decor view and the decor's child once the window has content. WeChat style and the status bar
 * icon flag are kept as set; the page slides over the window background in every style.
 */
class SwipeBackHelper(private val activity: Activity, private val listener: SwipeBackListener) {

    interface SwipeBackListener {
        fun isSwipeEnabled(): Boolean
        fun onSwipeScroll(moveFactor: Float)
        fun onSwipeBackFinished()
        fun resetSwipeBack()
    }

    private var swipeBackEnable = true
    private var weChatStyle = false
    private var needShowIcon = false
    private var shadowResId = 0
    private var swipeFromEdge = false
    private var shadowVisible = true
    private var scrimAlpha = 0f
    private var swipeScrollEnable = true
    private var layout: SwipeLayout? = null

    init {
        // Posting defers the wrap until the decor view runs its queue; if the decor has no child
        // by then, nothing is wrapped and the helper stays inert.
        activity.window.decorView.post {
            val decor = activity.window.decorView as ViewGroup
            val child = decor.getChildAt(0)
            // The null check stops a second run from wrapping twice; the child is removed first
            // because a view can have only one parent.
            if (child != null && layout == null) {
                layout = SwipeLayout().also {
                    decor.removeView(child)
                    it.addView(child)
                    decor.addView(it)
                }
            }
        }
    }

    fun setSwipeBackEnable(enable: Boolean) { swipeBackEnable = enable }
    fun setIsWeChatStyle(weChatStyle: Boolean) { this.weChatStyle = weChatStyle }
    fun setIsNeedShowIcon(needShowIcon: Boolean) { this.needShowIcon = needShowIcon }
    fun setShadowResId(shadowResId: Int) { this.shadowResId = shadowResId }
    fun setIsSwipeFromEdge(swipeFromEdge: Boolean) { this.swipeFromEdge = swipeFromEdge }
    fun setShadowVisible(shadowVisible: Boolean) { this.shadowVisible = shadowVisible }
    fun setScrimAlpha(scrimAlpha: Float) { this.scrimAlpha = scrimAlpha }

    /** When off, the slide still works but onSwipeScroll is not reported. */
    fun setSwipeScrollEnable(enable: Boolean) { swipeScrollEnable = enable }

    /** True while the page is slid away (a back press then is taken by the slide). */
    fun tryScrollBack() = (layout?.offset ?: 0f) > 0f

    /** Slides the page out and finishes the activity. */
    fun scrollToFinishActivity() {
        // Without the layout, the activity finishes straight away with no slide.
        layout?.settle(true) ?: activity.finish()
    }

    /** Puts the page back in place at once. */
    fun reset() {
        layout?.moveTo(0f)
    }

    private inner class SwipeLayout : FrameLayout(activity) {
        var offset = 0f
        private val slop = ViewConfiguration.get(activity).scaledTouchSlop
        private var downX = 0f
        private var downY = 0f
        private var dragging = false

        init {
            setWillNotDraw(false)
        }

        /**
         * Both the helper's flag and the listener must allow the swipe, and this is checked on
         * every move.
         */
        private fun canSwipe() = swipeBackEnable && listener.isSwipeEnabled()

        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.x; downY = ev.y
                    dragging = false
                }
                // With swipe-from-edge on, only a touch that went down in the left tenth counts:
                // on a layout 1080 pixels wide, that means under 108.
                MotionEvent.ACTION_MOVE -> if (canSwipe() && (!swipeFromEdge || downX < width / 10f)) {
                    val dx = ev.x - downX
                    // The drag must go rightward and more sideways than vertical: with a slop of
                    // 16, a move of 30 right and 10 down starts a drag, but 30 right and 40 down
                    // does not.
                    dragging = dx > slop && dx > Math.abs(ev.y - downY)
                }
            }
            return dragging
        }

        override fun onTouchEvent(ev: MotionEvent): Boolean {
            if (!dragging) {
                // When no child took the gesture, events come straight here, so the same checks
                // run to let a drag start; claiming the down event keeps the rest of the gesture
                // coming to this view.
                onInterceptTouchEvent(ev)
                if (!dragging) return (ev.actionMasked == MotionEvent.ACTION_DOWN && canSwipe()) || super.onTouchEvent(ev)
            }
            when (ev.actionMasked) {
                MotionEvent.ACTION_MOVE -> moveTo(Math.max(0f, ev.x - downX))
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    dragging = false
                    // A cancel always slides back; a release finishes only past a third of the
                    // width, which is 360 pixels on 1080.
                    settle(ev.actionMasked == MotionEvent.ACTION_UP && offset > width / 3f)
                }
            }
            return true
        }

        fun moveTo(x: Float) {
            offset = x
            getChildAt(0)?.translationX = x
            // The slide is reported as a fraction, so 540 of 1080 gives 0.5; the width check
            // avoids dividing by zero before layout.
            if (swipeScrollEnable && width > 0) listener.onSwipeScroll(x / width)
            invalidate()
        }

        fun settle(finish: Boolean) {
            ValueAnimator.ofFloat(offset, if (finish) width.toFloat() else 0f).apply {
                addUpdateListener { moveTo(it.animatedValue as Float) }
                if (finish) addListener(object : android.animation.AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: android.animation.Animator) {
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                        listener.onSwipeBackFinished()
                    }
                })
                start()
            }
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            if (offset <= 0f) return
            val left = offset.toInt()
            // The scrim is darkest at the start and clear at full width: a scrim alpha of 0.6 at
            // 270 of 1080 gives 255 × 0.6 × 0.75, cut to 114. It is drawn before the children, so
            // it shows only in the strip the page has uncovered.
            canvas.drawColor(Color.argb((255 * scrimAlpha * (1 - offset / width)).toInt(), 0, 0, 0))
            if (shadowVisible && shadowResId != 0) {
                val shadow = context.resources.getDrawable(shadowResId)
                // The shadow's right edge sits on the page's left edge, and the shadow is as wide
                // as the drawable's own width.
                shadow.setBounds(left - shadow.intrinsicWidth, 0, left, height)
                shadow.draw(canvas)
            }
        }
    }
}
