/*
 * Backs a delegated property with a SharedPreferences string: reads parse it with Gson into
 * default's runtime class, and writes serialise it with Gson and commit.
 */
package com.pelvatix.base.util2

import android.content.Context
import com.google.gson.Gson
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept as JSON under key in the app's preferences (the file PreferenceStore uses, so
 * removing the key there clears it); default is read while nothing is stored.
 */
class PreferenceDelegate<T : Any>(private val context: Context, private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {
    /**
     * Lazy, so the preferences file is opened on the first read or write, not at construction.
     */
    private val prefs by lazy { context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE) }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val json = prefs.getString(key, null) ?: return default
        return Gson().fromJson(json, default.javaClass)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // commit writes synchronously before returning.
        prefs.edit().putString(key, Gson().toJson(value)).commit()
    }
}
