/*
 * Points instance at the PreferenceStore object itself, so both names reach one store.
 */
package com.kotlin.base.utils

import app.util.PreferenceStore

// The app's settings store, reached as AppConfigStore.instance.
object AppConfigStore {
    val instance = PreferenceStore
}
