/*
 * Runs two lookups and passes each response to an AccountShopCheckoutCallback: checkout totals by
 * employee, and open accounts for a set of shops. Both methods skip the call when checkNetwork
 * fails. Each subscribes an ApiObserver through CommonUtils with lifecycleProvider and turns
 * exceptions from the view callback into AppUtils.reportError entries. Neither method shows a
 * loading state.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.provider.account.GetAccountInfoByShopIdReq
import com.pelvatix.shop.data.protocol.request.GetShopCheckoutByEmployeesReq
import com.pelvatix.shop.data.protocol.response.GetAccountInfoByShopIDRes
import com.pelvatix.shop.data.protocol.response.GetShopCheckoutByEmployeesResponse
import com.pelvatix.shop.presenter.view.AccountShopCheckoutCallback
import com.pelvatix.shop.service.ShopApi

class EmployeeSearchPresenter(): BasePresenter<AccountShopCheckoutCallback>(){
    lateinit var orderService: ShopApi
    /**
     * No loading indicator is shown. The report passes null for employeeIds, so the logged request
     * omits the employees that were sent.
     */
    fun queryCheckoutByEmployees(groupID: String, shopIDs: String, endDate: String?, startDate: String?, employeeName: String?) {

        if (!checkNetwork()) return
        // The five arguments are forwarded positionally, in parameter order.
        CommonUtils.subscribeWithLifecycle(
                orderService.queryShopCheckoutByEmployees(groupID, shopIDs, endDate, startDate, employeeName),
                object : ApiObserver<GetShopCheckoutByEmployeesResponse>(view){
                    override fun onNext(res: GetShopCheckoutByEmployeesResponse) {
                        try {
                            view.onShopCheckoutLoaded(res)

                        } catch (ex: Exception) {
                            AppUtils.reportError("/account/selectGroupAccounts.svc", GetShopCheckoutByEmployeesReq(groupID, shopIDs, null, startDate, employeeName).toString(), ex)
                        }
                    }
                } ,lifecycleProvider)
    }
    /**
     * pageNo and pageSize are forwarded without range checks. Both appear in the reported request,
     * so a failing page can be identified from the log.
     */
    fun queryOpenAccount(shopIds: String, employeeName: String, pageIndex: Int, pageSize: Int) {

        if (!checkNetwork()) return
        // Results arrive in onAccountInfoLoaded, a separate callback from the checkout query, so
        // both queries can feed the same view.
        CommonUtils.subscribeWithLifecycle(
                orderService.queryAccountInfoByShopId(shopIds, employeeName, pageIndex, pageSize),
                object : ApiObserver<GetAccountInfoByShopIDRes>(view){
                    override fun onNext(res: GetAccountInfoByShopIDRes) {
                        try {
                            view.onAccountInfoLoaded(res)

                        } catch (ex: Exception) {
                            AppUtils.reportError("/account/queryOpenAccount.svc", GetAccountInfoByShopIdReq(shopIds, employeeName, pageIndex, pageSize).toString(), ex)
                        }
                    }
                } ,lifecycleProvider)
    }
}
