package com.pelvatix.base.util2

import java.util.Date

/**
 * Simple time utility providing current time in milliseconds.
 */
object TimeUtils {
    /**
     * Epoch milliseconds, the same value as System.currentTimeMillis().
     */
    fun now(): Long = Date().time
}
