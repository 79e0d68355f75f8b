/*
 * Instances are built only through Builder, whose build throws IllegalStateException with the
 * matching message when the AppComponent or either holder is missing. context and
 * lifecycleProvider are getters that read the holders on every access, so they reflect whatever
 * the holders contain at that moment.
 */
package com.pelvatix.base.injection.component

import com.pelvatix.base.inject.ActivityHolder
import com.pelvatix.base.inject.LifecycleProviderHolder

/**
 * Written by hand in place of the generated component: gives the activity of its ActivityHolder as
 * context and the provider of its LifecycleProviderHolder.
 */
class DaggerActivityComponent private constructor(
        private val activityHolder: ActivityHolder,
        private val lifecycleProviderHolder: LifecycleProviderHolder) : ActivityComponent {
    override val context get() = activityHolder.activity
    override val lifecycleProvider get() = lifecycleProviderHolder.lifecycleProvider

    class Builder {
        private var appComponent: AppComponent? = null
        private var activityHolder: ActivityHolder? = null
        private var lifecycleProviderHolder: LifecycleProviderHolder? = null

        /**
         * Each setter returns the builder so calls chain, and a repeated call keeps the last
         * value.
         */
        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        fun activityHolder(activityHolder: ActivityHolder) = apply { this.activityHolder = activityHolder }

        fun lifecycleProviderHolder(lifecycleProviderHolder: LifecycleProviderHolder) = apply { this.lifecycleProviderHolder = lifecycleProviderHolder }

        fun build(): ActivityComponent {
            checkNotNull(appComponent) { "AppComponent must be set" }
            return DaggerActivityComponent(checkNotNull(activityHolder) { "ActivityHolder must be set" },
                    checkNotNull(lifecycleProviderHolder) { "LifecycleProviderHolder must be set" })
        }
    }

    companion object {
        /**
         * JvmStatic lets Java call DaggerActivityComponent.builder() directly, without going
         * through Companion.
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
