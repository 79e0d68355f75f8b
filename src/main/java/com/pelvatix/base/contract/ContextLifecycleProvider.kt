package com.pelvatix.base.contract

import android.content.Context
import com.trello.rxlifecycle2.LifecycleProvider

/**
 * Provides access to Android [Context] and RxLifecycle [LifecycleProvider].
 */
interface ContextLifecycleProvider {
    val context: Context
    /**
     * Star-projected, so a provider of any lifecycle event type fits this property.
     */
    val lifecycleProvider: LifecycleProvider<*>
}
