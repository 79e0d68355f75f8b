/*
 * Drives a delivery-management view through five order-service calls: auto-configuring a shop
 * platform, closing it, and loading rider remarks, shop parameters and third-party platform
 * customers. Every method first calls checkNetwork() and does nothing when it fails. The
 * rider-remark and third-platform loads also show the view's loading state before sending. Each
 * response goes to its own view callback inside try/catch. An exception from the view is reported
 * with the endpoint path and, where the call has arguments, a request object rebuilt from them,
 * instead of propagating. All subscriptions are tied to getLifecycleProvider().
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.response.QueryAllThirdPlatformsCustomerNewResponse
import com.pelvatix.base.data.net.response.QueryListResponse
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.BindDcConfigureReq
import com.pelvatix.order.data.protocol.request.CloseShopPlatformReq
import com.pelvatix.order.data.protocol.request.QueryListReq
import com.pelvatix.order.data.protocol.request.QueryUsableShopPlatformsNewReq
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse
import com.pelvatix.order.view.DeliveryManagerView

class ShopPlatformPresenter : BasePresenter<DeliveryManagerView>() {
    lateinit var orderService: OrderApiService

    fun autoConfigureShop(shopId: String, shopName: String, dada: String, phone: String, platform: String, address: String?, remark: String, latitude: String?, code: String, longitude: String, guest: String?) {
        if (!checkNetwork()) {
            return
        }
        // The arguments fill positions 1 to 10 in order. Positions 11 to 15, 17 and 18 are null,
        // and guest goes in position 16.
        orderService.autoConfigureShop(shopId, shopName, dada, phone, platform, address, remark, latitude, code, longitude, null, null, null, null, null, guest, null, null)
                .subscribeWithLifecycle(object : ApiObserver<AutoConfigureShopResponse>(getView()) {
                    override fun onNext(response: AutoConfigureShopResponse) {
                        try {
                            // The caller's code is handed back alongside the response, so the view
                            // receives the value this request was made with.
                            getView().onAutoConfigured(response, code)
                        } catch (e: Exception) {
                            AppUtils.reportError("/order/bindDcConfigure.svc", BindDcConfigureReq(shopId, shopName, dada, phone, platform, address, remark, latitude, code, longitude, null, null, null, null, null, null, null, null).toString(), e)
                        }
                    }
                }, getLifecycleProvider())
    }

    fun closeShopPlatform(shopId: String, platform: String, dada: String, phone: String, code: String, address: String, remark: String, extra: String?) {
        if (!checkNetwork()) {
            return
        }
        orderService.closeShopPlatform(shopId, platform, dada, phone, code, address, remark, extra)
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(getView()) {
                    // onFlag only wraps the view call in error reporting; onNext delegates to it.
                    // Declaring it before onNext has no effect on the order of calls.
                    fun onFlag(response: Boolean) {
                        try {
                            // The Boolean result from the close call is passed as-is to
                            // setConfigLoading.
                            getView().setConfigLoading(response)
                        } catch (e: Exception) {
                            AppUtils.reportError("/dc/closeShopPlatform.svc", CloseShopPlatformReq(shopId, platform, dada, phone, code, address, remark, extra).toString(), e)
                        }
                    }

                    override fun onNext(t: Boolean) {
                        onFlag(t)
                    }
                }, getLifecycleProvider())
    }

    fun loadRiderRemarks(shopId: String, platform: String) {
        if (!checkNetwork()) {
            return
        }
        // Loading is shown before the request, and only after the network check has passed.
        getView().showLoading()
        orderService.queryList(shopId, platform)
                .subscribeWithLifecycle(object : ApiObserver<QueryListResponse>(getView()) {
                    override fun onNext(response: QueryListResponse) {
                        try {
                            getView().onListLoaded(response)
                        } catch (e: Exception) {
                            AppUtils.reportError("/order/rider/remark/queryList.svc", QueryListReq(shopId, platform).toString(), e)
                        }
                    }
                }, getLifecycleProvider())
    }

    /**
     * This request takes no parameters, so the error report below has no request object to
     * rebuild.
     */
    fun loadShopParams() {
        if (!checkNetwork()) {
            return
        }
        orderService.queryShopParams()
                .subscribeWithLifecycle(object : ApiObserver<QueryShopParamsResponse>(getView()) {
                    override fun onNext(response: QueryShopParamsResponse) {
                        try {
                            getView().onShopParamsLoaded(response)
                        } catch (e: Exception) {
                            AppUtils.reportError("/order/queryShopParams.svc", "", e)
                        }
                    }
                }, getLifecycleProvider())
    }

    fun loadThirdPlatforms(shopId: String, platform: String) {
        if (!checkNetwork()) {
            return
        }
        // As with the rider remarks, the loading state is shown first. The error report in the
        // catch is built from the same shopId and platform pair sent in the request.
        getView().showLoading()
        orderService.queryAllThirdPlatformsCustomerNew(shopId, platform)
                .subscribeWithLifecycle(object : ApiObserver<QueryAllThirdPlatformsCustomerNewResponse>(getView()) {
                    override fun onNext(t: QueryAllThirdPlatformsCustomerNewResponse) {
                        try {
                            getView().onThirdPlatformCustomersLoaded(t)
                        } catch (e: Exception) {
                            AppUtils.reportError("/idc/service/queryAllThirdPlatformsCustomerNew.svc", QueryUsableShopPlatformsNewReq(shopId, platform).toString(), e)
                        }
                    }
                }, getLifecycleProvider())
    }

}
