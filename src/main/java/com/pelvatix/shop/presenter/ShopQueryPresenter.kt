/*
 * Loads the shop for an account through ShopApi and hands the QueryShopResponse to the
 * ShopCallback view. If the view's handler throws, the exception is caught and reported with the
 * request values.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.QueryShopReq
import com.pelvatix.shop.data.protocol.response.QueryShopResponse
import com.pelvatix.shop.presenter.view.ShopCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class ShopQueryPresenter : BasePresenter<ShopCallback>() {

    @Inject
    lateinit var orderService: ShopApi

    fun queryShop(accountID: String?, accessToken: String?) {
        if (!checkNetwork()) {
            return
        }
        // Unlike the settle-unit and trade-list requests, no showLoading call is made before this
        // request.
        val flowable = orderService.queryShop(accountID, accessToken)
        val observer = object : ApiObserver<QueryShopResponse>(view) {
            override fun onNext(t: QueryShopResponse) {
                try {
                    view.onShopLoaded(t)
                }catch (e:Exception){
                    // The request object is built only on the failure path, to turn the arguments
                    // into report text.
                    val req=QueryShopReq(accountID, accessToken)
                    AppUtils.reportError("/shopapi/queryShop.svc",req.toString(),e)
                }
            }
        }
        CommonUtils.subscribeWithLifecycle(flowable, observer, lifecycleProvider)
    }


}
