/*
 * Edits a shop's address for an AddressView. It saves a ModShopAddrReq, loads address lists by
 * level and parent id, and looks up locations from free text, each through one UserService request
 * bound to lifecycleProvider. A save reports its Boolean result through showRefreshing, and
 * lookups go to showAddresses and showLocationAddresses. Only queryAddresses catches view errors
 * and reports them.
 */
package com.pelvatix.user.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.request.self_into.ModShopAddrReq
import com.pelvatix.base.data.net.response.self_into.QueryLocationAddressesRes
import com.pelvatix.base.data.protocol.request.QueryAddressesReq
import com.pelvatix.base.data.protocol.response.QueryAddressesRes
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.user.presenter.ShopInfoContract.AddressView
import com.pelvatix.user.api.UserService
import javax.inject.Inject

class ShopAddressPresenter : BasePresenter<AddressView>() {

    @Inject
    internal lateinit var userService: UserService

    /**
     * The request object is sent exactly as the caller built it; nothing here checks or fills its
     * fields.
     */
    fun modifyShopAddr(req:ModShopAddrReq){
        if (!checkNetwork()) return
        view.showLoading()


        val observable = userService.modifyShopAddr(req)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<Boolean>(view) {
            override fun onNext(response: Boolean) {
                super.onNext(response)
                view.hideLoading()
                view.showRefreshing(response)
            }
        }, lifecycleProvider)
    }


    /**
     * The observer overrides nothing, so modifyInfoTag's result stays inside ApiObserver and no
     * AddressView method is called from here.
     */
    fun checkAddressEnabled() {
        if (!checkNetwork()) return
        val observable = userService.modifyInfoTag()
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<Boolean>(view) {
        }, lifecycleProvider)
    }

    fun queryAddresses(level: Int, parentId: String?) {
        if (!checkNetwork()) return

        val observable = userService.queryAddresses(level, parentId)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<QueryAddressesRes>(view) {
            override fun onNext(response: QueryAddressesRes) {
                try {
                    view.showAddresses(response)
                } catch (e: Exception) {
                    // This request is rebuilt from the same level and parentId only for the error
                    // report; the service call itself took the raw arguments.
                    val req = QueryAddressesReq(level, parentId)
                    AppUtils.reportError("/shopapi/queryAddresses.svc", req.toString(), e)
                }
            }
        }, lifecycleProvider)
    }
    fun queryLocationAddresses(address:String){

        if (!checkNetwork()) return
        view.showLoading()

        val observable = userService.queryLocationAddresses(address)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<QueryLocationAddressesRes>(view) {
            override fun onNext(response: QueryLocationAddressesRes) {
                view.hideLoading()
                view.showLocationAddresses(response)
            }
        }, lifecycleProvider)

    }

}
