package com.pelvatix.base.data.net.updownload

import com.pelvatix.base.data.net.request.ProgressRequestBody
import com.pelvatix.base.data.net.request.ProgressRequestListener
import g.c0
import g.u
import java.io.IOException

/**
 * The listener may be null and is passed on unchecked.
 */
internal class ProgressRequestInterceptor(private val listener: ProgressRequestListener?) : u {

    @Throws(IOException::class)
    override fun intercept(chain: u.a): c0 {
        val request = chain.e()
        val builder = request.f()
        // A request with no body makes the !! below throw NullPointerException instead of
        // proceeding.
        val originalBody = request.a()
        builder.a(
            request.e(),
            ProgressRequestBody(originalBody!!, listener)
        )
        return chain.a(builder.a())
    }
}
