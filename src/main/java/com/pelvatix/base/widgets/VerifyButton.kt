/*
 * Runs a 60-second countdown for a verification-code button. The Handler is created without a
 * looper argument, so it uses the constructing thread's looper. startCountdown posts the tick at
 * once and then calls the listener. Each tick shows the remaining seconds, greys out and disables
 * the button, and reposts itself one second later. At zero it calls reset, which clears pending
 * ticks, re-enables the button, sets the text and restores the count to 60.
 */
package com.pelvatix.base.widgets

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.widget.TextView
import com.pelvatix.base.R

class VerifyButton(mContext: Context, attrs: AttributeSet) : TextView(mContext, attrs) {
    private val countdownHandler = Handler()
    private var countdownSeconds = 60
    private val countdownTask = object : Runnable {
        override fun run() {
            text = countdownSeconds.toString() + "s "
            setBackgroundResource(R.drawable.border_corner_all_gray)
            setTextColor(resources.getColor(R.color.color_404040))
            isEnabled = false
            // Trace: ticks show 60s down to 1s, decrementing after each repost; the next tick
            // shows "0s" and resets at once.
            if (countdownSeconds > 0) {
                countdownHandler.postDelayed(this, 1000)
            } else {
                reset()
                // reset() restored the full count; it must not be decremented
                return
            }
            countdownSeconds--
        }
    }
    private var onVerifyClickListener: OnVerifyClickListener? = null

    fun setOnVerifyBtnClick(listener: OnVerifyClickListener?) {
        onVerifyClickListener = listener
    }

    interface OnVerifyClickListener {
        fun onVerifyClick()
    }

    fun startCountdown() {
        countdownHandler.postDelayed(countdownTask, 0)
        if (onVerifyClickListener != null) {
            onVerifyClickListener!!.onVerifyClick()
        }

    }

    fun reset(vararg args: String) {
        countdownHandler.removeCallbacks(countdownTask)
        isEnabled = true
        // An empty first argument is treated like no argument, so the default text is used.
        if (args.isNotEmpty() && "" != args[0]) {
            text = args[0]
        } else {
            text = "重获验证码"
        }
        setBackgroundColor(resources.getColor(R.color.transparent))
        setTextColor(resources.getColor(R.color.common_title))
        countdownSeconds = 60
    }

    init {
        text = "获取验证码"
    }
}
