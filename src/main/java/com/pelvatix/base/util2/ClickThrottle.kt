/*
 * Process-wide throttle that returns true when called within one second of the previous call.
 * Every call, fast or not, resets the timer.
 */
package com.pelvatix.base.util2

/**
 * Simple throttle to prevent rapid consecutive calls.
 */
object ClickThrottle {
    private var lastClickTime = 0L
    private var intervalMillis: Int = 1000

    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        val isFast = now - lastClickTime < intervalMillis
        lastClickTime = now
        return isFast
    }
}
