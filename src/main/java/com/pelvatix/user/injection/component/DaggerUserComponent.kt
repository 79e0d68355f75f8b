package com.pelvatix.user.injection.component

/**
 * The user component under the name LoginActivity imports.
 */
typealias DaggerUserComponent = com.pelvatix.user.inject.ActivityComponent
