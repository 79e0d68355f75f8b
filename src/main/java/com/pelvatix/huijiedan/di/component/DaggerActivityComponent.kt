package com.pelvatix.huijiedan.di.component

/**
 * The name the screens import for the hand-wired component in huijiedan.di.
 */
typealias DaggerActivityComponent = com.pelvatix.huijiedan.di.ActivityComponent
