/*
 * Fetches checkout figures by employee for one shop and group over a date range, and delivers them
 * to the CheckoutCallback view. The single method checks the network, builds the ShopApi stream
 * and subscribes with the lifecycle-bound extension. Its observer wraps the view callback, so a
 * throw there is reported rather than propagated.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.GetShopCheckoutByEmployeesReq
import com.pelvatix.shop.data.protocol.response.GetShopCheckoutByEmployeesResponse
import com.pelvatix.shop.presenter.view.CheckoutCallback
import com.pelvatix.shop.service.ShopApi
import javax.inject.Inject

//员工业绩
class SearchNewEmployeePresenter : BasePresenter<CheckoutCallback>() {

    /**
     * Field-injected. queryCheckoutByEmployees reads it after the network check, so injection must
     * happen before the first call.
     */
    @Inject
    lateinit var orderService: ShopApi

    /**
     * No loading indicator is shown for this query. The response goes to onCheckoutLoaded, and an
     * exception there is reported, not rethrown.
     */
    fun queryCheckoutByEmployees(shopId: String, groupId: String, employeeId: String?, beginDate: String?, endDate: String) {
        // Offline calls return without any view callback. Since no loading was shown, nothing
        // needs undoing.
        if (!checkNetwork()) {
            return
        }
        // endDate is required, while employeeId and beginDate may be null. All five values go to
        // the service in this order.
        orderService.queryShopCheckoutByEmployees(shopId, groupId, employeeId, beginDate, endDate)
                .subscribeWithLifecycle(object : ApiObserver<GetShopCheckoutByEmployeesResponse>(view) {
                    override fun onNext(response: GetShopCheckoutByEmployeesResponse) {
                        try {
                            view.onCheckoutLoaded(response)
                        } catch (e: Exception) {
                            AppUtils.reportError("/account/selectGroupAccounts.svc", GetShopCheckoutByEmployeesReq(shopId, groupId, null, beginDate, endDate).toString(), e)
                        }

                    }
                }, lifecycleProvider)
    }
}
