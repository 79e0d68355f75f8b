/*
 * Reads both keys on every call, so a newly saved address applies from the next call. An empty
 * saved address, or any pre-release value, yields default.
 */
package com.pelvatix.base.common

import app.util.PreferenceStore

/**
 * Base address of the app's Retrofit factories: the custom server address (PreferenceStore
 * "server_url", saved by DefineHostActivity) while it is online (no pre-release flag), else the given
 * default.
 */
object BaseUrlProvider {

    fun getBaseUrl(default: String = AppConfig.hjiedanUrl): String {
        val url = PreferenceStore.getString("server_url")
        return if (url.isNotEmpty() && PreferenceStore.getString("isPre").isEmpty()) url else default
    }
}
