package com.pelvatix.base.data.net.updownload

import com.pelvatix.base.data.net.request.ProgressRequestListener
import com.pelvatix.base.data.net.response.ProgressResponseListener
import okhttp3.OkHttpClient

/**
 * Each method adds exactly one progress interceptor, so neither method puts both listeners on the
 * same returned value.
 */
object HttpClientHelper {

    /**
     * Add a listener to the Request Body
     * @param listener listener notified about upload progress
     */
    fun addProgressRequestListener(listener: ProgressRequestListener): OkHttpClient {
        val client = OkHttpClient.Builder()
        // Wraps every request body so that upload progress reaches the listener
        client.addInterceptor(ProgressRequestInterceptor(listener))
        return client.build()
    }


    /**
     * Add a listener to the Response Body
     * @param listener listener notified about download progress
     */
    fun addProgressResponseListener(listener: ProgressResponseListener): OkHttpClient {
        val client = OkHttpClient.Builder()
        // Wraps every response body so that download progress reaches the listener
        client.addInterceptor(ProgressResponseInterceptor(listener))
        return client.build()
    }


}
