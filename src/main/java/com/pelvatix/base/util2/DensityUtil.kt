/*
 * Converts dp to pixels by screen density: 10dp at density 1.5 gives 15.
 */
package com.pelvatix.base.util2

import android.content.Context

object DensityUtil {
    // Rounded to the nearest pixel.
    @JvmStatic
    fun dp2px(context: Context, dp: Float) = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
