/*
 * Rewraps each outgoing request's body in a ProgressRequestBody tied to the listener, then sends
 * the rebuilt request on through the OkHttp chain so upload progress is reported.
 */
package com.pelvatix.base.data.net.updownload

import com.pelvatix.base.data.net.request.ProgressRequestBody
import com.pelvatix.base.data.net.request.ProgressRequestListener
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal class ProgressRequestInterceptor(private val listener: ProgressRequestListener?) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        val originalBody = request.body()
        // Passing the original method keeps the verb unchanged while only the body object is
        // swapped.
        builder.method(
            request.method(),
            ProgressRequestBody(originalBody!!, listener)
        )
        return chain.proceed(builder.build())
    }
}
