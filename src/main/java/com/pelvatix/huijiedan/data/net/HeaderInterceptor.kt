package com.pelvatix.huijiedan.data.net

import android.os.Build
import app.util.PreferenceStore
import com.pelvatix.base.common.AppConfig
import g.a0
import g.c0
import g.t
import g.u

internal object HeaderInterceptor : u {
    override fun intercept(chain: u.a_2): c0 {
        val origin: a0 = chain.e()
        val originUrlBuilder: t.a_2 = origin.g().i()
        originUrlBuilder.b("traceID", System.currentTimeMillis().toString())
        val isLoginRequest = ("${AppConfig.hjiedanUrl}/login")  == origin.g().toString()
        if (!isLoginRequest && PreferenceStore.getString("accessToken").isNotEmpty()) {
            originUrlBuilder.b("accessToken", PreferenceStore.getString("accessToken"))
        }
        // 预发布环境请求额外带上标记头
        if (!PreferenceStore.getString("isPre").isNullOrEmpty()) {
            val requestBuilder = origin.f()
            requestBuilder.a(originUrlBuilder.a())
            requestBuilder.a(origin.e(), origin.a())
            requestBuilder.a("Content_Type", "application/json")
                    .a("charset", "UTF-8")
                    .a("version", PreferenceStore.getString("version"))
                    .a("os", "1")
                    .a("osversion", Build.VERSION.SDK_INT.toString())
                    .a("model", Build.MODEL)
                    .a("branch", Build.BRAND)
                    .a("hll-quickpay-ispre", "1")
            return chain.a(requestBuilder.a())
        } else {
            val requestBuilder = origin.f()
            requestBuilder.a(originUrlBuilder.a())
            requestBuilder.a(origin.e(), origin.a())
            requestBuilder.a("Content_Type", "application/json")
                    .a("charset", "UTF-8")
                    .a("version", PreferenceStore.getString("version"))
                    .a("os", "1")
                    .a("osversion", Build.VERSION.SDK_INT.toString())
                    .a("model", Build.MODEL)
                    .a("branch", Build.BRAND)
            return chain.a(requestBuilder.a())
        }
    }
}
