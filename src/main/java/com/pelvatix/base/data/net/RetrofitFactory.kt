/*
 * Builds one shared Retrofit whose OkHttp client stamps every request with a fresh traceID, the
 * stored accessToken, device headers and optional pre-release and group markers before logging it.
 * The base URL is picked from stored preferences each time the Retrofit is built. create()
 * rebuilds it when a server_url is stored or when the stored environment no longer matches the
 * host in use, then returns service proxies from it.
 */
package com.pelvatix.base.data.net

import android.os.Build
import app.util.CommonUtils
import app.util.PreferenceStore
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.pelvatix.base.common.AppConfig
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.net.Proxy
import java.util.concurrent.TimeUnit

/** okhttp's default log, with the accessToken in a logged url masked; the url the server gets keeps it. */
val tokenMaskingLogger = HttpLoggingInterceptor.Logger {
    // For example "a=1&accessToken=xyz&b=2" is logged as "a=1&accessToken=***&b=2", since the
    // match stops at the next & or whitespace.
    HttpLoggingInterceptor.Logger.DEFAULT.log(it.replace(Regex("accessToken=[^&\\s]*"), "accessToken=***"))
}

class RetrofitFactory private constructor() {

    companion object {
        private const val FLAG_ONLINE = "online"
        private const val FLAG_PRE = "pre"
        private const val FLAG_DOHKO = "dohko"

        /**
         * Created on first access in lazy's default synchronized mode; JvmName makes Java callers
         * see the getter as instance().
         */
        @get:JvmName("instance")
        val instance by lazy { RetrofitFactory() }

        /** The same singleton, for the callers that ask for it as getInstance(). */
        fun getInstance() = instance
    }

    /**
     * Preferences are read on every request, so a token or groupID saved later applies to the next
     * call without rebuilding the client.
     */
    private val interceptor = object : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            val url = originalRequest.url()
            val builder = originalRequest.newBuilder()
            val httpUrl = url.newBuilder()
            // A new id is generated on each pass through this interceptor, so each request can be
            // traced on its own.
            val traceID = "hjd" + CommonUtils.generateUuid()
            httpUrl.addQueryParameter("traceID", traceID)
            // Compares the whole url string, so the token is left out only when the request url
            // equals loginAddress exactly, or when no token is stored.
            if (url.toString() != loginAddress &&
                PreferenceStore.getString("accessToken").isNotEmpty()) {
                httpUrl.addQueryParameter("accessToken",
                    PreferenceStore.getString("accessToken"))
            }
            builder.url(httpUrl.build())
            builder.method(originalRequest.method(), originalRequest.body())
            builder.header("Content_Type", "application/json")
            builder.header("charset", "UTF-8")
            builder.header("version",  PreferenceStore.getString("version"))
            builder.header("os", "1")
            builder.header("osversion", Build.VERSION.SDK_INT.toString())
            builder.header("model", Build.MODEL)
            builder.header("branch", Build.BRAND)
            if (isPreEnv()) {//设置预发环境标志
                builder.header("hll-huijiedan-ispre", "1")
            }
            // A stored 0 is treated as no group, and the header is then left out.
            if (PreferenceStore.getInt("groupID") != 0) {//集团ID
                builder.header("groupID", PreferenceStore.getInt("groupID").toString())
            }
            return chain.proceed(builder.build())
        }
    }

    /**
     * Must stay below interceptor, because property initializers run in declaration order and
     * initRetrofit reaches interceptor through initClient; moving this line up would hand OkHttp a
     * still-null interceptor.
     */
    private var retrofit: Retrofit = initRetrofit()

    /**
     * isPre takes priority over a stored server_url, and with neither set AppConfig.hjiedanUrl is
     * used.
     */
    private fun getBaseAddress(): String {
        return when {
            isPreEnv() -> "https://pre-api.backend.example/"
            isOnline() -> PreferenceStore.getString("server_url")
            isDebugOnline() -> "https://debug-api.backend.example/"
            else -> AppConfig.hjiedanUrl
        }
    }

    /**
     * A getter, so it follows the current preferences rather than the ones the Retrofit was built
     * with.
     */
    private val loginAddress: String
        get() = "${getBaseAddress()}/login"

    private fun initClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // Added before the logger, so logged requests include traceID and the masked accessToken.
        builder.addInterceptor(interceptor)
        builder.addInterceptor(initLogInterceptor())
        builder.addNetworkInterceptor(StethoInterceptor())
        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.sslSocketFactory(SslUtil.ssLSocketFactory(), SslUtil.TrustManager())
        builder.readTimeout(60, TimeUnit.SECONDS)
        builder.retryOnConnectionFailure(false)
        builder.proxy(Proxy.NO_PROXY)
        return builder.build()
    }

    private fun initLogInterceptor(): Interceptor {
        val interceptor = HttpLoggingInterceptor(tokenMaskingLogger)
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        return interceptor
    }

    private fun initRetrofit(): Retrofit {
        val builder = Retrofit.Builder()
        builder.baseUrl(getBaseAddress())
        builder.addConverterFactory(GsonConverterFactory.create())
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        builder.client(initClient())
        return builder.build()
    }

    fun <T> create(service: Class<T>): T {
        // While a server_url is stored, every call builds a fresh Retrofit and client so the
        // latest url is used. Otherwise the cached one is kept until isEnvChange reports a switch.
        retrofit = when {
            isOnline() -> initRetrofit()
            isEnvChange() -> initRetrofit()
            else -> retrofit
        }
        return retrofit.create(service)
    }


    /**
     * Online here means a server_url is stored and the pre flag is not.
     */
    private fun isOnline(): Boolean {
        return !PreferenceStore.getString("server_url").isNullOrEmpty()
                && PreferenceStore.getString("isPre").isNullOrEmpty()
    }

    private fun isPreEnv(): Boolean {
        return PreferenceStore.getString("isPre").isNotEmpty()
    }

    private fun isDebugOnline(): Boolean {
        return false
    }

    /**
     * Classifies the current host by substring. A host such as pre-api.backend.example gives pre,
     * so clearing isPre makes the current flag online and forces a rebuild. The current side can
     * only be pre or online, so a host containing dohko always counts as changed.
     */
    private fun isEnvChange(): Boolean {
        val baseFlag = when {
            retrofit.baseUrl().host().contains(FLAG_PRE) -> FLAG_PRE
            retrofit.baseUrl().host().contains(FLAG_DOHKO) -> FLAG_DOHKO
            else -> FLAG_ONLINE
        }
        val currFlag = if (isPreEnv()) FLAG_PRE else FLAG_ONLINE
        return baseFlag != currFlag
    }
}
