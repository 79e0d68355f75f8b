/*
 * Loads checkout data for a set of employees. After a network check and showLoading, the ShopApi
 * call is subscribed with lifecycleProvider, and its response goes to onCheckoutListLoaded; an
 * exception from the view is reported rather than thrown.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.GetShopCheckoutByEmployeesReq
import com.pelvatix.shop.data.protocol.response.GetShopCheckoutByEmployeesResponse
import com.pelvatix.shop.presenter.view.CheckoutListCallback
import com.pelvatix.shop.service.ShopApi

class ChooseEmployeePresenter():BasePresenter<CheckoutListCallback>(){
    /**
     * Must be assigned before the query runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderService: ShopApi
    /**
     * Shows loading, then loads checkout data for the given employeeIds and the two filters.
     */
    fun queryCheckoutByEmployees(shopId: String, userId: String, employeeIds: String, filter1: String, filter2: String) {

        // When offline, the method returns before showLoading, so nothing is shown or sent.
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.queryShopCheckoutByEmployees(shopId, userId, employeeIds, filter1, filter2),
                object : ApiObserver<GetShopCheckoutByEmployeesResponse>(view){
                    override fun onNext(res: GetShopCheckoutByEmployeesResponse) {
                        try {
                            view.onCheckoutListLoaded(res)

                        } catch (ex: Exception) {
                            // The report passes null in place of employeeIds, so the logged
                            // request does not show which employees were queried.
                            AppUtils.reportError("/account/selectGroupAccounts.svc", GetShopCheckoutByEmployeesReq(shopId, userId, null, filter1, filter2).toString(), ex)
                        }
                    }
                } ,lifecycleProvider)
    }
}
