/*
 * Reads and saves a shop's parameter settings for a ShopParamsEditView. Loading takes no
 * arguments, while saving sends a map of settings. Both methods return early without network,
 * subscribe with lifecycle-bound observers, and report exceptions raised by the view callbacks.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.SaveShopParamsReq
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse
import com.pelvatix.order.view.ShopParamsEditView
import javax.inject.Inject

/**
 * 门店参数配置
 */
class ShopParamsPresenter : BasePresenter<ShopParamsEditView>() {
    /**
     * This service is injected and must be set before either method runs.
     */
    @Inject
    lateinit var orderService: OrderApiService

    /**
     * 保存设置
     */
    fun saveShopParams(params: Map<String, String>) {
        if (!checkNetwork()) return

        CommonUtils.subscribeWithLifecycle(orderService.updateShopParams(params),
            object : ApiObserver<Boolean>(view) {
                override fun onNext(data: Boolean) {
                    // A false result is dropped here, because the view hears about the save only
                    // when the service returns true. As a result, onParamsFlag is always called
                    // with true.
                    if (data) {
                        try {
                            view.onParamsFlag(data)
                        } catch (e: Exception) {
                            // The map is wrapped in SaveShopParamsReq only for the report's
                            // toString; the request itself sends the raw map.
                            AppUtils.reportError(
                                "/order/saveShopParams.svc",
                                SaveShopParamsReq(params)
                                    .toString(), e
                            )
                        }
                    }
                }
            }, lifecycleProvider)
    }

    fun loadShopParams() {
        if (!checkNetwork()) return

        CommonUtils.subscribeWithLifecycle<QueryShopParamsResponse>(
            orderService.queryShopParams(),
            object : ApiObserver<QueryShopParamsResponse>(view) {
                override fun onNext(data: QueryShopParamsResponse) {
                    try {
                        view.showShopParams(data)
                    } catch (e: Exception) {
                        // The query has no arguments, so the report carries an empty payload.
                        AppUtils.reportError("/order/queryShopParams.svc", "", e)
                    }
                }
            }, lifecycleProvider)
    }
}
