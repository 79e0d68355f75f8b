/*
 * Backs a center-shop view with three order-service calls: query the center shop, update a shop
 * platform, and close a shop platform. Each method returns without sending anything when
 * checkNetwork() fails. Otherwise it subscribes through getLifecycleProvider(). For the query and
 * the close, an exception thrown by the view callback is reported with the endpoint path and a
 * request object rebuilt from the method's arguments. The platform update sends its request but
 * never passes the Boolean result to the view.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.CloseShopPlatformReq
import com.pelvatix.order.data.protocol.request.QueryCenterShopReq
import com.pelvatix.order.data.protocol.response.QueryCenterShopRes
import com.pelvatix.order.view.CenterShopView
import javax.inject.Inject

class CenterShopPresenter : BasePresenter<CenterShopView>() {
    /**
     * Marked for field injection through javax.inject. Being lateinit, it must be filled before
     * any method here runs, or the first access throws.
     */
    @Inject
    lateinit var orderService: OrderApiService

    fun queryCenterShop(shopId: String) {
        if (!checkNetwork()) {
            return
        }
        orderService.queryCenterShop(shopId)
                .subscribeWithLifecycle(object : ApiObserver<QueryCenterShopRes>(getView()) {
                    override fun onNext(t: QueryCenterShopRes) {
                        try {
                            getView().showCenterShop(t)
                        } catch (e: Exception) {
                            AppUtils.reportError("/idc/distribution/config/v1/platform/queryCenterShop.do", QueryCenterShopReq(shopId).toString(), e)
                        }
                    }
                }, getLifecycleProvider())
    }

    fun loadShopPlatform(shopId: String, platform: String) {
        if (!checkNetwork()) {
            return
        }
        // Unlike the other two methods, this one has no try/catch and no error report, because
        // onNext never touches the view.
        orderService.updateShopPlatformlInfo(shopId, platform)
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(getView()) {
                    override fun onNext(t: Boolean) {
                        onFlag(t)
                    }

                    fun onFlag(response: Boolean) {
                        // the result is not used
                    }
                }, getLifecycleProvider())
    }

    fun closeCenterShop(shopId: String, platform: String, token: String, tradeId: String, address: String, remark: String, contact: String) {
        if (!checkNetwork()) {
            return
        }
        // The cast gives the null literal the type String?. The same trailing null is repeated in
        // the CloseShopPlatformReq built for the error report.
        orderService.closeShopPlatform(shopId, platform, token, tradeId, address, remark, contact, null as String?)
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(getView()) {
                    override fun onNext(t: Boolean) {
                        onFlag(t)
                    }

                    fun onFlag(response: Boolean) {
                        try {
                            // The Boolean from the server is passed straight to the view. Only an
                            // exception thrown by the view is caught here.
                            getView().onCenterShopFlag(response)
                        } catch (e: Exception) {
                            AppUtils.reportError("/dc/closeShopPlatform.svc", CloseShopPlatformReq(shopId, platform, token, tradeId, address, remark, contact, null as String?).toString(), e)
                        }

                    }
                }, getLifecycleProvider())
    }
}
