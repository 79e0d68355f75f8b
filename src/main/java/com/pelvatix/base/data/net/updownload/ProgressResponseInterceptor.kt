package com.pelvatix.base.data.net.updownload

import com.pelvatix.base.data.net.response.ProgressResponseBody
import com.pelvatix.base.data.net.response.ProgressResponseListener
import g.c0
import g.u
import java.io.IOException

internal class ProgressResponseInterceptor(private val listener: ProgressResponseListener) :
        u {

    @Throws(IOException::class)
    override fun intercept(chain: u.a): c0 {
        // The call proceeds first, so only the received body is wrapped; a null body throws at the
        // !!.
        val response = chain.a(chain.e())
        val builder = response.u()
        builder.a(
            ProgressResponseBody(response.l()!!, listener)
        )
        return builder.a()
    }
}
