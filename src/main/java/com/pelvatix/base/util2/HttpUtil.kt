/*
 * Posts a JSON string with OkHttp off the calling thread and reports back through its own
 * Callback: the body text on success, the URL and error text on failure.
 */
package com.pelvatix.base.util2

import okhttp3.Call
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException

class HttpUtil {
    interface Callback {
        fun onSuccess(result: String)

        fun onFailure(requestUrl: String, error: String)
    }

    // Posts json in the background; the callback runs on OkHttp's thread.
    fun post(url: String, json: String, callback: Callback) {
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        OkHttpClient().newCall(Request.Builder().url(url).post(body).build()).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) = callback.onFailure(url, e.toString())

            // Every completed HTTP response, error statuses included, goes to onSuccess; a missing
            // body becomes an empty string.
            override fun onResponse(call: Call, response: Response) = callback.onSuccess(response.body()?.string().orEmpty())
        })
    }
}
