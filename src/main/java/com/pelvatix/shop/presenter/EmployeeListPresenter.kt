/*
 * Fetches per-employee checkout figures for an account within a time window and delivers them to a
 * CheckoutEmployeesCallback. queryCheckoutByEmployees checks the network and shows loading. It
 * then builds the flowable from the injected ShopApi and joins it with an ApiObserver through
 * CommonUtils.subscribeWithLifecycle.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.GetShopCheckoutByEmployeesReq
import com.pelvatix.shop.data.protocol.response.GetShopCheckoutByEmployeesResponse
import com.pelvatix.shop.presenter.view.CheckoutEmployeesCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

/**
 * Loads checkout data per employee for a time range and hands the response to
 * onCheckoutEmployeesLoaded.
 */
class EmployeeListPresenter : BasePresenter<CheckoutEmployeesCallback>() {

    /**
     * This field is injected and lateinit, and queryCheckoutByEmployees reads it, so injection
     * must happen first.
     */
    @Inject
    lateinit var orderService: ShopApi

    /**
     * startTime and endTime are forwarded as given. Their format is not checked here, and a null
     * bound is sent as null.
     */
    fun queryCheckoutByEmployees(
        accountID: String?,
        employeeID: String?,
        startTime: String?,
        endTime: String?,
        accessToken: String?
    ) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        // The flowable and the observer are built separately and joined only at the final
        // subscribe call.
        val flowable = orderService.queryShopCheckoutByEmployees(
            accountID,
            employeeID,
            startTime,
            endTime,
            accessToken
        )
        val observer = object : ApiObserver<GetShopCheckoutByEmployeesResponse>(view) {
            override fun onNext(t: GetShopCheckoutByEmployeesResponse) {
                // Exceptions thrown by the view are caught and reported, so they do not propagate
                // out of onNext.
                try {
                    view.onCheckoutEmployeesLoaded(t)
                }catch (e:Exception){
                    val req=GetShopCheckoutByEmployeesReq(
                        accountID,
                        employeeID,
                        null,
                        endTime,
                        accessToken
                    )
                    AppUtils.reportError("/account/selectGroupAccounts.svc",req.toString(),e)
                }
            }
        }
        // Passing lifecycleProvider ties this subscription to the presenter's lifecycle owner.
        CommonUtils.subscribeWithLifecycle(flowable, observer, lifecycleProvider)
    }


}
