/*
 * Fetches one page of customer records filtered by a keyword and hands the response to a
 * ShopCustomerListView. The injected ShopApi builds the request and RxExt.subscribeWithLifecycle
 * subscribes an ApiObserver bound to the view. onNext passes the result to the view, and if the
 * view throws while handling it, the error is reported with a request rebuilt from the same
 * arguments.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.ext.RxExt
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.QueryCustomerInfosReq
import com.pelvatix.shop.data.protocol.response.QueryCustomerInfosResponse
import com.pelvatix.shop.presenter.view.ShopCustomerListView
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class CustomerPresenter : BasePresenter<ShopCustomerListView>() {
    /**
     * Set by injection; because it is lateinit, calling queryCustomerInfos before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderService: ShopApi

    fun queryCustomerInfos(
        token: String,
        keyWord: String,
        pageIndex: Int,
        pageSize: Int
    ) {
        if (!checkNetwork()) {
            return
        }
        RxExt.subscribeWithLifecycle(
            orderService.queryCustomerInfos(token, keyWord, pageIndex, pageSize),
            object : ApiObserver<QueryCustomerInfosResponse>(view) {
                override fun onNext(t: QueryCustomerInfosResponse) {
                    try {
                        view.showCustomers(t)
                    } catch (e: Exception) {
                        AppUtils.reportError(
                            "/crm/cardInfoService_queryCardInfos.svc", QueryCustomerInfosReq(
                                token, keyWord, pageIndex, pageSize
                            ).toString(), e
                        )
                    }
                }
            }, lifecycleProvider
        )
    }
}
