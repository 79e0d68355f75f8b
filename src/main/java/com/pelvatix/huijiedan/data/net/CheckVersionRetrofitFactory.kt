/*
 * Lazily builds one Retrofit client on the base URL from AppConfig.misApiUrl, with Gson and
 * RxJava2 adapters, and hands out service proxies from it. Requests pass HeaderInterceptor, then
 * the masking logger, then Stetho, with 10-second connect and read limits.
 */
package com.pelvatix.huijiedan.data.net

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.pelvatix.base.common.AppConfig
import com.pelvatix.base.common.BaseUrlProvider
import com.pelvatix.base.data.net.tokenMaskingLogger
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class CheckVersionRetrofitFactory private constructor() {

    companion object {
        val instance: CheckVersionRetrofitFactory by lazy { CheckVersionRetrofitFactory() }
    }

    private val retrofit: Retrofit
    /**
     * Declared before the init block, so it is assigned before initClient reads it; moving init
     * above this line would leave it unset there.
     */
    private val interceptor: Interceptor = HeaderInterceptor

    init {
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl(BaseUrlProvider.getBaseUrl(AppConfig.misApiUrl))
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        retrofitBuilder.client(initClient())
        retrofit = retrofitBuilder.build()
    }

    private fun initClient(): OkHttpClient {
        val clientBuilder = OkHttpClient.Builder()
        // Application interceptors run in the order added, so the logger sees the request after
        // HeaderInterceptor has changed it.
        clientBuilder.addInterceptor(interceptor)
        clientBuilder.addInterceptor(initLogInterceptor())
        clientBuilder.addNetworkInterceptor(StethoInterceptor())
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS)
        clientBuilder.readTimeout(10, TimeUnit.SECONDS)
        return clientBuilder.build()
    }

    private fun initLogInterceptor(): Interceptor {
        // The log shows the accessToken that HeaderInterceptor put in the url masked.
        val logInterceptor = okhttp3.logging.HttpLoggingInterceptor(tokenMaskingLogger)
        logInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC)
        return logInterceptor
    }

    /**
     * The returned proxy is backed by the shared Retrofit, so every service uses the same client,
     * base URL and converters.
     */
    fun <T> create(service:Class<T>): T{
        return retrofit.create(service)
    }

}
