/*
 * Builds Retrofit service implementations for the app's API on top of an OkHttp client whose
 * interceptors stamp every request. Callers reach the single ApiClient through lazyInstance and
 * call create with a service interface. HeaderInterceptor appends a traceID and, except for login,
 * the stored access token as query parameters, then sets fixed device and version headers.
 */
package app.network

import android.os.Build
import app.util.PreferenceStore
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.pelvatix.base.common.AppConfig
import com.pelvatix.base.common.BaseUrlProvider
import com.pelvatix.base.data.net.tokenMaskingLogger
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

internal class ApiClient private constructor() {

    companion object {
        /**
         * lazy's default synchronized mode builds exactly one ApiClient on the first read of
         * lazyInstance, even when threads race.
         */
        private val INSTANCE: Lazy<ApiClient> =
            lazy { ApiClient() }

        val lazyInstance get() = INSTANCE.value
    }

    private object HeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()
            val urlBuilder = request.url().newBuilder()
            // Millisecond timestamp, so two requests sent in the same millisecond share a traceID.
            urlBuilder.addQueryParameter("traceID", System.currentTimeMillis().toString())

            // the login request itself is sent without an access token
            if ("${BaseUrlProvider.getBaseUrl()}/login" != request.url().toString()) {
                var accessToken = PreferenceStore.getString("accessToken")
                if (!accessToken.isNullOrEmpty()) {
                    urlBuilder.addQueryParameter("accessToken", PreferenceStore.getString("accessToken"))
                }
            }
            return chain.proceed(
                request.newBuilder()
                    .url(urlBuilder.build())
                    .method(request.method(), request.body())
                    .header("Content_Type", "application/json")
                    .header("charset", "UTF-8")
                    .header("version", PreferenceStore.getString("version"))
                    .header("os", "1")
                    .header("osversion", "${Build.VERSION.SDK_INT}") // os系统版号
                    .header("model", "${Build.MODEL}")
                    .build()
            )
        }
    }

    private val headerInterceptor: Interceptor = HeaderInterceptor

    /**
     * A getter, not a stored value: each create call builds a new Retrofit and a new OkHttpClient
     * with its own connection pool.
     */
    private val retrofit: Retrofit get() = Retrofit.Builder()
        .baseUrl(BaseUrlProvider.getBaseUrl(AppConfig.misApiUrl))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .client(createClient())
        .build()

    fun <T> create(serviceClass: Class<T>): T {
        return retrofit.create(serviceClass)
    }

    private fun createClient(): OkHttpClient =
        OkHttpClient.Builder().run {
            // Application interceptors run in the order they are added, so the logger sees the
            // request after the query parameters and headers are added.
            addInterceptor(headerInterceptor)
            addInterceptor(createLoggingInterceptor())
            addNetworkInterceptor(StethoInterceptor())
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(10, TimeUnit.SECONDS)
            build()
        }

    // The token stays in the url the server reads, but the log shows it masked.
    private fun createLoggingInterceptor() = HttpLoggingInterceptor(tokenMaskingLogger).apply {
        // BASIC logs only the request and response lines, which include the full URL with its
        // query parameters, but not headers or bodies.
        level = HttpLoggingInterceptor.Level.BASIC
    }
}
