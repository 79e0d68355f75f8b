package com.pelvatix.huijiedan.data.net

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.pelvatix.base.common.AppConfig
import g.u
import g.x
import j.n
import j.q.a.h_2
import j.r.a.a_2
import java.util.concurrent.TimeUnit

class CheckVersionRetrofitFactory private constructor() {

    companion object {
        val instance: CheckVersionRetrofitFactory by lazy { CheckVersionRetrofitFactory() }
    }

    private val retrofit: n
    private val interceptor: u = HeaderInterceptor

    init {
        val retrofitBuilder = n.b_2()
        retrofitBuilder.a(AppConfig.misApiUrl)
        retrofitBuilder.a(a_2.a())
        retrofitBuilder.a(h_2.a())
        retrofitBuilder.a(initClient())
        retrofit = retrofitBuilder.a()
    }

    private fun initClient(): x {
        val clientBuilder = x.b_2()
        clientBuilder.a(interceptor)
        clientBuilder.a(initLogInterceptor())
        clientBuilder.b(StethoInterceptor())
        clientBuilder.a(10, TimeUnit.SECONDS)
        clientBuilder.b(10, TimeUnit.SECONDS)
        return clientBuilder.a()
    }

    private fun initLogInterceptor(): u {
        val logInterceptor = g.j0.a_2()
        logInterceptor.a(g.j0.a_2.a_3.BASIC)
        return logInterceptor
    }

    fun <T> create(service:Class<T>): T{
        return retrofit.a(service)
    }

}
