/*
 * Turns times into text by handing a pattern to CommonUtils; the two current-time helpers are
 * static for Java callers.
 */
package com.pelvatix.base.util2

import com.pelvatix.base.util.CommonUtils
import java.util.Date

object DateUtils {
    fun format(millis: Long, pattern: String) = CommonUtils.formatMillis(millis, pattern)

    // Now as "HH:mm", the form the time pickers split on ':'.
    @JvmStatic
    fun getCurrentTime() = CommonUtils.formatDate(Date(), "HH:mm")

    // Today as "yyyy-MM-dd", the form the date pickers split on '-'.
    @JvmStatic
    fun getCurrentDate() = CommonUtils.formatDate(Date(), "yyyy-MM-dd")
}
