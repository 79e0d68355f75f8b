/*
 * Holds one shared Gson instance, and toJson hands any value straight to it.
 */
package app.json

import com.google.gson.Gson

object GsonHelper {

    val gson = Gson()

    val instance get() = this

    fun toJson(src: Any?): String {
        return gson.toJson(src)
    }
}
