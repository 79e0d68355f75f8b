/*
 * Stores strings, and objects serialised to JSON with Gson, in one private SharedPreferences file.
 * putObject serialises the value and stores it through putString. getObject reads through
 * getString, returns null when nothing is stored, and returns null after logging when the JSON
 * cannot be parsed. All methods take a Context only to open the same named file.
 */
package com.pelvatix.base.websocket.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import timber.log.Timber

object SpUtil {
  private var FILE_NAME = "YUNDIAN_MOBILE_SERVICE_DATA"
    val gson = Gson()

  /**
   * 得到SharedPreferences
   */
  private fun getDefaultSp(context: Context): SharedPreferences {
    return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
  }

  /**
   * SharedPreferences中putObject
   *
   * @param <T> T就是存入的对象
   */
  fun <T> putObject(context: Context, key: String, value: T) {
    val json = gson.toJson(value)
    putString(context, key, json)
  }

  /**
   * SP putString
   */
  fun putString(context: Context, key: String, value: String) {
    val sp = getDefaultSp(context)
    val editor = sp.edit()
    editor.putString(key, value)
    // apply() makes the value visible to later reads at once, while the disk write happens in the
    // background.
    editor.apply()
  }

  /**
   * SP getString
   */
  fun getString(context: Context, key: String, defaultValue: String): String {
    val sp = getDefaultSp(context)
    // The !! holds because getString returns the non-null default when the key is absent.
    return sp.getString(key, defaultValue)!!
  }

  /**
   * SP getObject
   */
  fun <T> getObject(context: Context, key: String, clazz: Class<T>): T? {
    val json = getString(context, key, "")
    if (json.isEmpty()) {
      return null
    }
    var t: T? = null
    try {
      // Only JsonSyntaxException is caught. The stored text must be JSON for clazz, as written by
      // putObject with the same type.
      t = gson.fromJson(json, clazz)
    } catch (e: JsonSyntaxException) {
      Timber.e(e, "getObject(): Error parsing key = $key, json = $json")
    }

    return t
  }
}
