/*
 * Wraps CheckVersionApi's settlement-info and logout calls. Each call creates the service through
 * the base package's RetrofitFactory singleton and returns a cold Observable, so no request is
 * sent until someone subscribes.
 */
package com.pelvatix.huijiedan.data.respository

import com.pelvatix.base.data.net.RetrofitFactory
import com.pelvatix.base.data.protocol.BaseHXBBooleanRespone
import com.pelvatix.base.data.protocol.BaseHXBRespone
import com.pelvatix.huijiedan.data.api.CheckVersionApi
import com.pelvatix.user.data.protocol.response.NewSettle
import io.reactivex.Observable

/**
 * 应用相关Repository
 */
class AppRepository {

    fun getSettleInfo(): Observable<BaseHXBRespone<NewSettle>> =
            RetrofitFactory.instance.create(CheckVersionApi::class.java).getSettleInfo()

    fun logout():Observable<BaseHXBBooleanRespone<Boolean>> =
        RetrofitFactory.instance.create(CheckVersionApi::class.java).logout()

}
