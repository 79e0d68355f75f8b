/*
 * Builds a single, lazily created Retrofit instance and hands out service proxies from it through
 * create. Its OkHttp client adds a traceID query parameter and device headers to each request,
 * then logs the request and exposes it to Stetho. The base url comes from BaseUrlProvider once,
 * when the instance is built. The header values are read from PreferenceStore on every request, so
 * changing "version" or "isPre" affects later calls without rebuilding anything.
 */
package com.pelvatix.huijiedan.data.net

import android.os.Build
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.pelvatix.base.common.BaseUrlProvider
import app.util.PreferenceStore
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class PushRetrofitFactory private constructor() {

    /**
     * Must stay declared above retrofit: property initializers run in declaration order, and
     * initClient reads this field while retrofit is being built.
     */
    private val interceptor: Interceptor = HeaderInterceptor

    private val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(BaseUrlProvider.getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(initClient())
            .build()

    private fun initClient(): OkHttpClient {
        var builder: OkHttpClient.Builder = OkHttpClient.Builder()
        // Application interceptors run in the order they are added, so the logger sees the request
        // after the headers are set. Stetho, as a network interceptor, sees what goes on the wire.
        builder = builder.addInterceptor(interceptor)
            .addInterceptor(initLogInterceptor())
            .addNetworkInterceptor(StethoInterceptor())
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)

        return builder.build()
    }

    private fun initLogInterceptor(): Interceptor {
        val interceptor = HttpLoggingInterceptor()
        // BASIC logs only the request line and the response status, size and timing, not headers
        // or bodies.
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        return interceptor
    }

    /**
     * Every proxy shares the one client and base url.
     */
    fun <T> create(service: Class<T>): T {
        return retrofit.create(service)
    }

    private object HeaderInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            // The trace id travels as a query parameter of the request url
            val urlBuilder = originalRequest.url().newBuilder()
            // The value is epoch milliseconds, so requests made in the same millisecond get the
            // same traceID.
            urlBuilder.addQueryParameter("traceID", System.currentTimeMillis().toString())
            // Any non-empty value, "0" included, selects the pre-release branch.
            if (PreferenceStore.getString("isPre").isNullOrEmpty()) {
                val request = originalRequest.newBuilder()
                        .url(urlBuilder.build())
                        .method(originalRequest.method(), originalRequest.body())
                        .header("Content_Type", "application/json")
                        .header("charset", "UTF-8")
                        .header("version", PreferenceStore.getString("version"))
                        .header("os", "1")
                        .header("osversion", Build.VERSION.SDK_INT.toString())
                        .header("model", Build.MODEL)
                        .header("branch", Build.BRAND)
                        .build()
                return chain.proceed(request)
            } else {
                // Requests made in the pre-release environment carry an extra flag header
                val request = originalRequest.newBuilder()
                        .url(urlBuilder.build())
                        .method(originalRequest.method(), originalRequest.body())
                        .header("Content_Type", "application/json")
                        .header("charset", "UTF-8")
                        .header("version", PreferenceStore.getString("version"))
                        .header("os", "1")
                        .header("osversion", Build.VERSION.SDK_INT.toString())
                        .header("model", Build.MODEL)
                        .header("branch", Build.BRAND)
                        .header("hll-quickpay-ispre", "1")
                        .build()
                return chain.proceed(request)
            }
        }
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls still build only one
         * client and one Retrofit.
         */
        val instance: PushRetrofitFactory by lazy {
            PushRetrofitFactory()
        }
    }
}
