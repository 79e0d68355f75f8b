package com.pelvatix.base.inject.component

/**
 * The activity component under the other package its callers import.
 */
typealias DaggerActivityComponent = com.pelvatix.base.injection.component.DaggerActivityComponent
