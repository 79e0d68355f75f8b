/*
 * Fetches checkout figures grouped by employee for one shop and group, and passes them to a
 * CheckoutByEmployeesCallback view. The request method returns early if checkNetwork() is false.
 * Otherwise it shows loading, subscribes to the ShopApi call bound to lifecycleProvider, and
 * forwards the response. An exception thrown while the view handles the response is caught and
 * sent to AppUtils.reportError.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.GetShopCheckoutByEmployeesReq
import com.pelvatix.shop.data.protocol.response.GetShopCheckoutByEmployeesResponse
import com.pelvatix.shop.presenter.view.CheckoutByEmployeesCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class CheckoutPresenter @Inject constructor() : BasePresenter<CheckoutByEmployeesCallback>() {
    @Inject
    lateinit var orderService: ShopApi


    /**
     * employeeIds, beginDate and endDate may be null, and they are forwarded to the service
     * unchanged.
     */
    fun queryShopCheckoutByEmployees(shopId: String, groupId: String, employeeIds: String?, beginDate: String?, endDate: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        val ob = orderService.queryShopCheckoutByEmployees(shopId, groupId, employeeIds, beginDate, endDate)
        ob.subscribeWithLifecycle(object : ApiObserver<GetShopCheckoutByEmployeesResponse>(view) {
            override fun onNext(result: GetShopCheckoutByEmployeesResponse) {
                try {
                    view.onCheckoutByEmployeesLoaded(result)
                } catch (e: Exception) {
                    AppUtils.reportError("/account/selectGroupAccounts.svc",
                            GetShopCheckoutByEmployeesReq(shopId, groupId, null, beginDate, endDate).toString(), e)
                }

            }
        }, lifecycleProvider)
    }
}
