/*
 * Loads the SMS channel data for one group. querySmsBusiness shows loading, calls ShopApi, and
 * passes the response to onSmsBusinessLoaded through an ApiObserver subscribed with
 * lifecycleProvider.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.QueryChannelReq
import com.pelvatix.shop.data.protocol.response.QuerySmsBusinessResponse
import com.pelvatix.shop.presenter.view.SmsBusinessCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils

class SmsBusinessPresenter : BasePresenter<SmsBusinessCallback>() {

    /**
     * Must be assigned before querySmsBusiness runs, because reading an unset lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var orderService: ShopApi

    //短信通道查询
    fun querySmsBusiness(groupID: String) {
        if (!checkNetwork()) return
        view.showLoading()
        val observable = orderService.querySmsBusiness(groupID)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<QuerySmsBusinessResponse>(view) {
            override fun onNext(t: QuerySmsBusinessResponse) {
                // Errors thrown by the view are caught and reported with the endpoint path and a
                // QueryChannelReq rebuilt from groupID.
                try {
                    view.onSmsBusinessLoaded(t)
                } catch (e: Exception) {
                    AppUtils.reportError("/sms/querySmsBusiness.svc", QueryChannelReq(groupID).toString(), e)
                }
            }
        }, lifecycleProvider)
    }
}
