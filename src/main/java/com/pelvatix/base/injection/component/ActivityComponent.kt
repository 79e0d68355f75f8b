package com.pelvatix.base.injection.component

import com.pelvatix.base.contract.ContextLifecycleProvider

/**
 * The activity component is ContextLifecycleProvider, under the name its callers import.
 */
typealias ActivityComponent = ContextLifecycleProvider
