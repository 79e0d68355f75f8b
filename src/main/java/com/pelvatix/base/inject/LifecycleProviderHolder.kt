/*
 * Wraps an RxLifecycle provider of any event type for dependency injection.
 */
package com.pelvatix.base.inject

import com.trello.rxlifecycle2.LifecycleProvider

class LifecycleProviderHolder(val lifecycleProvider: LifecycleProvider<*>)
