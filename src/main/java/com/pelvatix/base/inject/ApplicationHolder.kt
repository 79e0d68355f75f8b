/*
 * Holds the application object for injection and exposes it only as a Context.
 */
package com.pelvatix.base.inject

import android.content.Context
import com.pelvatix.base.common.BaseApplication

class ApplicationHolder(private val application: BaseApplication) {
    val context: Context
        get() = application
}
