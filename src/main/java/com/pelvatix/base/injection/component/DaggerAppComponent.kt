/*
 * Instances are built only through Builder, whose build throws IllegalStateException when no
 * ApplicationHolder was given. context is read from that holder on each access rather than stored.
 */
package com.pelvatix.base.injection.component

import com.pelvatix.base.inject.ApplicationHolder

/**
 * Written by hand in place of the generated component: gives the context of its ApplicationHolder.
 */
class DaggerAppComponent private constructor(private val applicationHolder: ApplicationHolder) : AppComponent {
    override val context get() = applicationHolder.context

    class Builder {
        private var applicationHolder: ApplicationHolder? = null

        fun applicationHolder(applicationHolder: ApplicationHolder) = apply { this.applicationHolder = applicationHolder }

        fun build(): AppComponent = DaggerAppComponent(checkNotNull(applicationHolder) { "ApplicationHolder must be set" })
    }

    companion object {
        /**
         * Callable from Java as DaggerAppComponent.builder().
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
