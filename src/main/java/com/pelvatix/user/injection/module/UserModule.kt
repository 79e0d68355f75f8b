package com.pelvatix.user.injection.module

/**
 * The user module is UserServiceProvider, under the name its callers import.
 */
typealias UserModule = com.pelvatix.user.provider.UserServiceProvider
