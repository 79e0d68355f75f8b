/*
 * Lets the request run first, then rebuilds the returned response with its body wrapped in a
 * ProgressResponseBody, so reading it reports download progress to the listener.
 */
package com.pelvatix.base.data.net.updownload

import com.pelvatix.base.data.net.response.ProgressResponseBody
import com.pelvatix.base.data.net.response.ProgressResponseListener
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal class ProgressResponseInterceptor(private val listener: ProgressResponseListener) :
        Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val builder = response.newBuilder()
        // Only the body changes; newBuilder carries over status and headers from the original
        // response.
        builder.body(
            ProgressResponseBody(response.body()!!, listener)
        )
        return builder.build()
    }
}
