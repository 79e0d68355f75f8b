/*
 * Detects MIUI by a system property read through reflection, and Flyme by the build display
 * string.
 */
package com.pelvatix.base.util2

import android.os.Build

/**
 * Tells which vendor ROM the device runs, for the status bar calls that differ by ROM.
 */
object RomUtils {

    fun isMiui() = !systemProperty("ro.miui.ui.version.name").isNullOrEmpty()

    fun isFlyme() = Build.DISPLAY?.contains("Flyme", true) == true

    /**
     * Any reflection failure yields null, which isMiui reads as not MIUI.
     */
    private fun systemProperty(key: String) = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, key) as String?
    } catch (e: Exception) {
        null
    }
}
