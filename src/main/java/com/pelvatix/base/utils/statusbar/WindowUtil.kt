/*
 * Sets the status bar text colour by passing straight through to
 * StatusBarHelper.setStatusBarLightMode.
 */
package com.pelvatix.base.utils.statusbar

import android.app.Activity
import com.pelvatix.base.util2.statusbar.StatusBarHelper

object WindowUtil {
    // dark = true gives dark status bar text, false light text.
    fun setStatusBarFontColor(activity: Activity, dark: Boolean) = StatusBarHelper.setStatusBarLightMode(activity, dark)
}
