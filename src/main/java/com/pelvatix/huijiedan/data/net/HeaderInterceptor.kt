/*
 * Rewrites every outgoing request before it is sent. It appends a traceID query parameter and, for
 * anything other than the login URL, the stored accessToken when one exists. It then rebuilds the
 * request with the original method and body and adds fixed client headers: version from
 * preferences, os "1", the SDK level, model and brand. When the isPre preference is non-empty, one
 * extra pre-release header is added.
 */
package com.pelvatix.huijiedan.data.net

import android.os.Build
import app.util.PreferenceStore
import com.pelvatix.base.common.AppConfig
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal object HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val origin: Request = chain.request()
        val originUrlBuilder: HttpUrl.Builder = origin.url().newBuilder()
        // traceID is the current time in milliseconds, so each request carries a new value.
        originUrlBuilder.addQueryParameter("traceID", System.currentTimeMillis().toString())
        // This is an exact string match on the whole URL. A query string or a different trailing
        // slash means the request is not treated as login and gets the token.
        val isLoginRequest = ("${AppConfig.hjiedanUrl}/login")  == origin.url().toString()
        if (!isLoginRequest && PreferenceStore.getString("accessToken").isNotEmpty()) {
            originUrlBuilder.addQueryParameter("accessToken", PreferenceStore.getString("accessToken"))
        }
        // 预发布环境请求额外带上标记头
        if (!PreferenceStore.getString("isPre").isNullOrEmpty()) {
            // Both branches build the same request; the pre-release branch differs only by the
            // hll-quickpay-ispre header.
            val requestBuilder = origin.newBuilder()
            requestBuilder.url(originUrlBuilder.build())
            requestBuilder.method(origin.method(), origin.body())
            // addHeader appends, so a header of the same name already on the request is kept
            // alongside this one.
            requestBuilder.addHeader("Content_Type", "application/json")
                    .addHeader("charset", "UTF-8")
                    .addHeader("version", PreferenceStore.getString("version"))
                    .addHeader("os", "1")
                    .addHeader("osversion", Build.VERSION.SDK_INT.toString())
                    .addHeader("model", Build.MODEL)
                    .addHeader("branch", Build.BRAND)
                    .addHeader("hll-quickpay-ispre", "1")
            return chain.proceed(requestBuilder.build())
        } else {
            val requestBuilder = origin.newBuilder()
            requestBuilder.url(originUrlBuilder.build())
            requestBuilder.method(origin.method(), origin.body())
            requestBuilder.addHeader("Content_Type", "application/json")
                    .addHeader("charset", "UTF-8")
                    .addHeader("version", PreferenceStore.getString("version"))
                    .addHeader("os", "1")
                    .addHeader("osversion", Build.VERSION.SDK_INT.toString())
                    .addHeader("model", Build.MODEL)
                    .addHeader("branch", Build.BRAND)
            return chain.proceed(requestBuilder.build())
        }
    }
}
