/*
 * Queries SMS records and SMS channels for a ShopSmsView. Both methods stop early when
 * checkNetwork fails. Each subscribes a ShopApi observable through
 * CommonUtils.subscribeWithLifecycle with lifecycleProvider and hands the response to a view
 * method. Exceptions from the view are reported with the endpoint path and a rebuilt request
 * rather than rethrown.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.QueryChannelReq
import com.pelvatix.shop.data.protocol.request.QuerySMSDataReq
import com.pelvatix.shop.data.protocol.response.QuerySMSDataResponse
import com.pelvatix.shop.data.protocol.response.QuerySmsBusinessResponse
import com.pelvatix.shop.presenter.view.ShopSmsView
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils

class SmsPresenter : BasePresenter<ShopSmsView>() {

    /**
     * Must be set before either query runs, or the lateinit read throws.
     */
    lateinit var orderService: ShopApi

    //短信数据查询
    fun querySmsData(smsName: String?, behavior: String?, startTime: String, endTime: String?, mobile: String, groupID: String) {
        if (!checkNetwork()) return
        // smsName, behavior and endTime may be null and pass through unchanged. Unlike
        // querySmsBusiness, this method shows no loading indicator first.
        val observable = orderService.querySmsData(smsName, behavior, startTime, endTime, mobile, groupID)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<QuerySMSDataResponse>(view) {
            override fun onNext(t: QuerySMSDataResponse) {
                try {
                    view.showSmsData(t)
                } catch (e: Exception) {
                    // The report rebuilds QuerySMSDataReq from the same six arguments, so the log
                    // carries every query parameter.
                    AppUtils.reportError("/sms/querySMSData.svc", QuerySMSDataReq(smsName, behavior, startTime, endTime, mobile, groupID).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    //短信通道查询
    fun querySmsBusiness(groupID: String) {
        if (!checkNetwork()) return
        view.showLoading()
        val observable = orderService.querySmsBusiness(groupID)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<QuerySmsBusinessResponse>(view) {
            override fun onNext(t: QuerySmsBusinessResponse) {
                try {
                    view.showSmsBusiness(t)
                } catch (e: Exception) {
                    AppUtils.reportError("/sms/querySmsBusiness.svc", QueryChannelReq(groupID).toString(), e)
                }
            }
        }, lifecycleProvider)
    }
}
