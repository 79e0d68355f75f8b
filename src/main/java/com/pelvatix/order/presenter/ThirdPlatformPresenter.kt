/*
 * Drives a DefaultDeliveryView by loading the third-party platforms a customer has chosen and
 * supports, loading the shop parameters, and saving edited parameters. Each method returns early
 * without network and subscribes one OrderApiService call with a lifecycle-bound ApiObserver. The
 * view call sits inside a try block whose exceptions are reported with the request, where one
 * exists. The load and save use the same service calls and report endpoints as ShopParamsPresenter
 * but send results to different view callbacks.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.response.QueryAllThirdPlatformsCustomerNewResponse
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.QueryUsableShopPlatformsNewReq
import com.pelvatix.order.data.protocol.request.SaveShopParamsReq
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse
import com.pelvatix.order.view.DefaultDeliveryView
import javax.inject.Inject

class ThirdPlatformPresenter : BasePresenter<DefaultDeliveryView>() {
    /**
     * This service is injected and must be set before any method runs.
     */
    @Inject
    lateinit var orderService: OrderApiService

    /**
     * 查询所有第三方平台的选择状态和支持列表
     */
    fun queryAllThirdPlatforms(userID: String, shopID: String) {
        if (!checkNetwork()) return
        // Loading is shown only for the platform query, and this presenter does not hide it.
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
            orderService.queryAllThirdPlatformsCustomerNew(userID, shopID),
            object : ApiObserver<QueryAllThirdPlatformsCustomerNewResponse>(view) {
                override fun onNext(data: QueryAllThirdPlatformsCustomerNewResponse) {
                    try {
                        view.onThirdPlatformCustomersLoaded(data)
                    } catch (e: Exception) {
                        // userID and shopID are wrapped in QueryUsableShopPlatformsNewReq only so
                        // the report has a readable payload.
                        AppUtils.reportError(
                            "/idc/service/queryAllThirdPlatformsCustomerNew.svc",
                            QueryUsableShopPlatformsNewReq(userID, shopID).toString(),
                            e
                        )
                    }
                }
            },
            lifecycleProvider
        )
    }

    /**
     * 查询各个配置详情
     */
    fun loadShopParams() {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
            orderService.queryShopParams(),
            object : ApiObserver<QueryShopParamsResponse>(view) {
                override fun onNext(data: QueryShopParamsResponse) {
                    try {
                        view.onShopParamsLoaded(data)
                    } catch (e: Exception) {
                        // The query has no arguments, so the report payload is empty.
                        AppUtils.reportError("/order/queryShopParams.svc", "", e)
                    }
                }
            },
            lifecycleProvider
        )
    }

    /**
     * 保存设置
     */
    fun saveShopParams(params: Map<String, String>) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
            orderService.updateShopParams(params),
            object : ApiObserver<Boolean>(view) {
                override fun onNext(data: Boolean) {
                    try {
                        // The save result is passed to setProgressVisible whether it is true or
                        // false. ShopParamsPresenter, by contrast, drops a false result.
                        view.setProgressVisible(data)
                    } catch (e: Exception) {
                        AppUtils.reportError(
                            "/order/saveShopParams.svc",
                            SaveShopParamsReq(params).toString(),
                            e
                        )
                    }
                }
            },
            lifecycleProvider
        )
    }
}
