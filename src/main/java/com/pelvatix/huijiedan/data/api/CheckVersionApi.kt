/*
 * Declares two Retrofit POST endpoints, logout and settlement info. Each returns an RxJava
 * Observable wrapped in the base module's response type.
 */
package com.pelvatix.huijiedan.data.api

import com.pelvatix.base.data.protocol.BaseHXBBooleanRespone
import com.pelvatix.base.data.protocol.BaseHXBRespone
import com.pelvatix.user.data.protocol.response.NewSettle
import io.reactivex.Observable
import retrofit2.http.POST

interface CheckVersionApi {

    @POST("/auth/logout.svc")
    fun logout(): Observable<BaseHXBBooleanRespone<Boolean>>

    @POST("/settle/querySettleInfo.svc")
    fun getSettleInfo(): Observable<BaseHXBRespone<NewSettle>>
}
