/*
 * Times a long press with a Handler instead of the view's own detection.
 */
package com.pelvatix.base.util2

import android.os.Handler
import android.view.MotionEvent
import android.view.View

object ViewLongPressHelper {
    // Calls listener once the view has been held down for delayMillis; letting go sooner calls nothing.
    fun setDelayedLongClick(handler: Handler, view: View, delayMillis: Long, listener: View.OnLongClickListener) {
        // One Runnable instance, so removeCallbacks finds exactly what postDelayed queued.
        val press = Runnable { listener.onLongClick(view) }
        view.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> handler.postDelayed(press, delayMillis)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handler.removeCallbacks(press)
            }
            // Consuming every event keeps the view's own click and long-click handling from
            // running.
            true
        }
    }
}
