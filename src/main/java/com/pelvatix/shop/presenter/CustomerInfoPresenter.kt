/*
 * Loads one page of customer records for a shop and group, and passes the response to the view's
 * showCustomers. No loading indicator is shown first. If showCustomers throws, the error is
 * reported with a QueryCustomerInfosReq rebuilt from the same four arguments.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.shop.data.protocol.request.QueryCustomerInfosReq
import com.pelvatix.shop.data.protocol.response.QueryCustomerInfosResponse
import com.pelvatix.shop.presenter.view.ShopCustomerView
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class CustomerInfoPresenter : BasePresenter<ShopCustomerView>() {

    @Inject
    lateinit var orderService: ShopApi

    /**
     * pageIndex and pageSize go to the service unchanged. This method does no range check on them,
     * so what they mean is decided by the service.
     */
    fun queryCustomerInfos(shopId: String, groupId: String, pageIndex: Int, pageSize: Int) {
        if (!checkNetwork()) return
        subscribeWithLifecycle(
            orderService.queryCustomerInfos(shopId, groupId, pageIndex, pageSize),
            object : ApiObserver<QueryCustomerInfosResponse>(view) {
                override fun onNext(response: QueryCustomerInfosResponse) {
                    try {
                        view.showCustomers(response)
                    } catch (e: Exception) {
                        AppUtils.reportError("/crm/cardInfoService_queryCardInfos.svc", QueryCustomerInfosReq(shopId, groupId, pageIndex, pageSize).toString(), e)
                    }
                }
            },
            lifecycleProvider
        )
    }
}
