package app.util

import android.content.Context
import android.content.SharedPreferences
import com.pelvatix.base.common.BaseApplication

object PreferenceStore {
    private val prefs: SharedPreferences = BaseApplication.context
            .getSharedPreferences(BaseApplication.context.packageName, Context.MODE_MULTI_PROCESS)
    /**
     * One shared editor serves every write, and each write commits synchronously, blocking the
     * calling thread until it is stored.
     */
    private val editor: SharedPreferences.Editor = prefs.edit()

    // The same store, for the callers that name it PreferenceStore.PreferenceUtils.
    val PreferenceUtils get() = this

    fun putBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value)
        editor.commit()
    }

    /**
     * Missing keys read as 0, an empty string or false, so an absent key looks the same as a
     * stored default.
     */
    fun getInt(key: String): Int {
        return prefs.getInt(key, 0)
    }

    fun getString(key: String): String {
        return prefs.getString(key, "")!!
    }

    fun remove(key: String) {
        editor.remove(key)
        editor.commit()
    }

    // The stored value whatever its type, or null when the key is absent.
    fun get(key: String): Any? = prefs.all[key]

    fun getValue(key: String) = get(key)

    // Also reads a value stored with putInt, as "groupID" is.
    fun getLong(key: String): Long = (get(key) as? Number)?.toLong() ?: 0L

    fun getBoolean(key: String): Boolean {
        return prefs.getBoolean(key, false)
    }

    fun putString(key: String, value: String?) {
        editor.putString(key, value)
        editor.commit()
    }

    fun putInt(key: String, value: Int) {
        editor.putInt(key, value)
        editor.commit()
    }
}
