/*
 * Maps three caller-facing names onto one StatusBarUtils.setStatusBarDark call on the activity's
 * window.
 */
package com.pelvatix.base.util2.statusbar

import android.app.Activity
import android.content.Context
import com.pelvatix.base.util2.StatusBarUtils

/**
 * Status bar icon colour for a screen that has already made its bar transparent: dark = true gives
 * dark icons for a light page, false light icons. StatusBarUtils does the work, per ROM.
 */
object StatusBarHelper {
    fun setStatusBarLightMode(activity: Activity, dark: Boolean) = StatusBarUtils.setStatusBarDark(activity.window, dark)

    /**
     * Another name for setStatusBarLightMode.
     */
    fun setStatusBarMode(activity: Activity, dark: Boolean) = setStatusBarLightMode(activity, dark)

    /**
     * context must be an Activity; any other Context throws ClassCastException.
     */
    fun setImmersive(context: Context, dark: Boolean) = setStatusBarLightMode(context as Activity, dark)
}
