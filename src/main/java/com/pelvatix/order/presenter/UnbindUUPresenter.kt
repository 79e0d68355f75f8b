/*
 * Sends UU-related platform requests for a shop: closing a shop's platform, sending a platform
 * setting, and querying UU data from a JSON object. Each method returns when checkNetwork fails.
 * It then subscribes with the subscribeWithLifecycle extension bound to lifecycleProvider.
 * closeShopPlatform and queryUU pass their results to UuView, and a throwing callback is reported
 * with the service path and a rebuilt request.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.google.gson.JsonObject
import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.CloseShopPlatformReq
import com.pelvatix.order.data.protocol.request.queryUUReq
import com.pelvatix.order.data.protocol.response.QueryUURes
import com.pelvatix.order.view.UuView
import javax.inject.Inject

/**
 *门店开关第三方平台
 */
class UnbindUUPresenter : BasePresenter<UuView>() {

    /**
     * Filled by injection. All three methods dereference it.
     */
    @Inject
    lateinit var orderService: OrderApiService

    //关闭平台
    fun closeShopPlatform(groupId: String, shopId: String, deviceInfo: String, employee: String, shopInfo: String, platformCode: String, operator: String) {
        if (!checkNetwork()) {
            return
        }
        // The eighth argument is always null here, and the report passes null in the same position
        // to mirror the request.
        orderService.closeShopPlatform(groupId, shopId, deviceInfo, employee, shopInfo, platformCode, operator, null)
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
                    override fun onNext(data: Boolean) {
                        try {
                            // onUUFlag receives the Boolean returned by the close call.
                            view.onUUFlag(data)
                        } catch (e: Exception) {
                            AppUtils.reportError("/dc/closeShopPlatform.svc", CloseShopPlatformReq(groupId, shopId, deviceInfo, employee, shopInfo, platformCode, operator, null).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }


    /**
     * Sends the three values to settingUU. reportId may be null, and setUpType and playArea are
     * passed unchanged.
     */
    fun queryPlatformSettings(setUpType: String, reportId: String?, playArea: String) {
        if (!checkNetwork()) {
            return
        }
        orderService.settingUU(setUpType, reportId, playArea)
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
                    // The result is discarded; no view callback runs on success.
                    override fun onNext(data: Boolean) {
                    }
                }, lifecycleProvider)
    }


    // UU相关
    fun queryUU(params: JsonObject) {
        if (!checkNetwork()) {
            return
        }
        // The JsonObject is sent as given. queryUUReq wraps the same object only for the error
        // report.
        orderService.queryUuOrder(params).subscribeWithLifecycle(object : ApiObserver<QueryUURes>(view) {
            override fun onNext(res: QueryUURes) {
                try {
                    // showUU receives the whole QueryUURes.
                    view.showUU(res)
                } catch (e: Exception) {
                    AppUtils.reportError("/idc/service/v1/platform/setting/uu/query.do", queryUUReq(params).toString(), e)
                }
            }
        }, lifecycleProvider)
    }
}
