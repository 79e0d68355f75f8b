package com.pelvatix.base.contract

/**
 * The activity component's builder under the name some bases import.
 */
typealias ActivityComponentBuilders = com.pelvatix.base.injection.component.DaggerActivityComponent
