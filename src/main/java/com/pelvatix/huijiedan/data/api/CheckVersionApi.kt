package com.pelvatix.huijiedan.data.api

import com.pelvatix.base.data.protocol.BaseHXBBooleanRespone
import com.pelvatix.base.data.protocol.BaseHXBRespone
import com.pelvatix.provider.common.data.NewSettle
import io.reactivex.Observable
import j.s.m

interface CheckVersionApi {

    @m("/auth/logout.svc")
    fun logout(): Observable<BaseHXBBooleanRespone<Boolean>>

    @m("/settle/querySettleInfo.svc")
    fun getSettleInfo(): Observable<BaseHXBRespone<NewSettle>>
}
