/*
 * Runs one address lookup keyed by shop and code. It makes a network check, then calls
 * CommonUtils.subscribeWithLifecycle with the ShopApi stream, an observer and lifecycleProvider.
 * The observer is the only place onAddressesLoaded is called on the view. No showLoading call is
 * made anywhere in this presenter.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.QueryAddressesCodeReq
import com.pelvatix.shop.data.protocol.response.QueryAddressesResponse
import com.pelvatix.shop.presenter.view.AddressesCallback
import com.pelvatix.shop.service.ShopApi

/**
 * Loads a shop's address list into the view. orderService is lateinit, so it must be assigned
 * before queryAddresses runs.
 */
class  SelectAreaPresenter(): BasePresenter<AddressesCallback>(){
    lateinit var orderService: ShopApi
    /**
     * shopId and code are both required and go to queryAddressList in that order. The same pair
     * rebuilds the request used in the error report.
     */
    fun queryAddresses(shopId:String,code:String) {
        // With no network this returns before subscribing, and the view gets no callback.
        if (!checkNetwork()) return
        // The stream, the observer and lifecycleProvider are passed to CommonUtils in one call,
        // and the method returns without waiting for the result.
        CommonUtils.subscribeWithLifecycle(
                orderService.queryAddressList(shopId, code),
                object : ApiObserver<QueryAddressesResponse>(view) {
                    override fun onNext(res: QueryAddressesResponse) {
                        // The catch only covers exceptions thrown inside the view callback. They
                        // are reported with the rebuilt request instead of propagating.
                        try {
                            view.onAddressesLoaded(res)

                        } catch (ex: Exception) {
                            AppUtils.reportError("/shopapi/queryAddresses.svc", QueryAddressesCodeReq(shopId, code).toString(), ex)
                        }
                    }
                } ,lifecycleProvider)
    }
}
