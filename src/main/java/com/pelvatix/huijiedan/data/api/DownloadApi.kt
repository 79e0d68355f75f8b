/*
 * Retrofit GET that takes the full URL on each call. @Streaming lets the APK body be read as a
 * stream instead of buffered.
 */
package com.pelvatix.huijiedan.data.api

import okhttp3.ResponseBody
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadApi {
    @GET
    @Streaming
    fun getNewApk(
            @Url url: String
    ): Observable<ResponseBody>
}
