/*
 * TextView that keeps an optional Runnable for a Handler bound to the constructing thread's
 * looper. stopCountDown removes any pending post of that Runnable whenever the view is detached or
 * set INVISIBLE or GONE.
 */
package com.pelvatix.base.ui.widget

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

class CountDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TextView(context, attrs, defStyleAttr) {

    private var countDownTask: Runnable? = null

    private val countdownHandler = Handler()

    /**
     * Does nothing while countDownTask is null.
     */
    private fun stopCountDown() {
        countDownTask?.let { countdownHandler.removeCallbacks(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCountDown()
    }

    override fun setVisibility(visibility: Int) {
        if (visibility != View.VISIBLE) {
            stopCountDown()
        }
        super.setVisibility(visibility)
    }
}
