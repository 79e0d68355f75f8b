package com.pelvatix.base.contract

import android.content.Context

/**
 * Provides access to Android [Context].
 */
interface ContextProvider {
    /**
     * Narrower form of ContextLifecycleProvider, for code that needs no lifecycle binding.
     */
    val context: Context
}
