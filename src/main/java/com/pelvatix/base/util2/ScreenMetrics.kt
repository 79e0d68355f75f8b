/*
 * Caches the default display's metrics, plus its pixel width and height, read through the
 * application context. Each value is computed on first access and never refreshed afterwards, and
 * width and height are both read from the one cached DisplayMetrics instance.
 */
package com.pelvatix.base.util2

import android.util.DisplayMetrics
import com.pelvatix.base.common.BaseApplication
import org.jetbrains.anko.windowManager

object ScreenMetrics {
    private val metricsLazy = lazy { fetchDisplayMetrics() }
    private val heightLazy = lazy { getDisplayMetrics().heightPixels }
    // Screen height minus the status bar; created but never read
    private val heightLazyContent = lazy { getHeightPixels() - StatusBarUtils.getStatusBarHeight(BaseApplication.context) }
    private val widthLazy = lazy { getDisplayMetrics().widthPixels }

    private fun fetchDisplayMetrics(): DisplayMetrics {
        val dm = DisplayMetrics()
        BaseApplication.context.windowManager.defaultDisplay.getMetrics(dm)
        return dm
    }

    fun getDisplayMetrics(): DisplayMetrics = metricsLazy.value

    fun getHeightPixels(): Int = heightLazy.value

    fun getWidthPixels(): Int = widthLazy.value
}
