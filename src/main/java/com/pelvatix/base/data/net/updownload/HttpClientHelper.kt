package com.pelvatix.base.data.net.updownload

import com.pelvatix.base.data.net.request.ProgressRequestListener
import com.pelvatix.base.data.net.response.ProgressResponseListener
import g.x

/**
 * Each method adds exactly one progress interceptor, so neither method puts both listeners on the
 * same returned value.
 */
object HttpClientHelper {

    /**
     * Add a listener to the Request Body
     * @param listener listener notified about upload progress
     */
    fun addProgressRequestListener(listener: ProgressRequestListener): x {
        val client = x.b()
        // Wraps every request body so that upload progress reaches the listener
        client.a(ProgressRequestInterceptor(listener))
        return client.a()
    }


    /**
     * Add a listener to the Response Body
     * @param listener listener notified about download progress
     */
    fun addProgressResponseListener(listener: ProgressResponseListener): x {
        val client = x.b()
        // Wraps every response body so that download progress reaches the listener
        client.a(ProgressResponseInterceptor(listener))
        return client.a()
    }


}
