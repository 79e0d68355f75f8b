/*
 * Sends a store's configuration to the order service so the store can be opened automatically,
 * then passes the response to an AutoConfigRetryView. The single method checks the network first.
 * It then subscribes to the service call with an ApiObserver tied to the presenter's lifecycle and
 * forwards the result to the view. If the view throws while handling the result, the exception is
 * reported along with a rebuilt copy of the request.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.BindDcConfigureReq
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse
import com.pelvatix.order.view.AutoConfigRetryView
import javax.inject.Inject

/**
 * 门店配置开通
 */
class BindRunnerPresenter : BasePresenter<AutoConfigRetryView>() {
    /**
     * This injected service backs the only call here. Because it is a lateinit property, it must
     * be set before autoConfigureShop runs, or Kotlin throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderService: OrderApiService

    fun autoConfigureShop(
        userID: String,
        groupID: String,
        shopID: String,
        shopName: String,
        address: String,
        reservateTel: String?,
        sendareaList: String,
        openplatform: String,
        account: String,
        businessTel: String,
        modeInfo: String?,
        autoPrint: String?,
        isAutoPlatform: String?,
        mtShopName: String?,
        ePoitype: String
    ) {
        // With no network the method returns before any request is made, so the view gets no
        // callback from this path.
        if (!checkNetwork()) return

        // The service takes eighteen positional arguments. ePoitype goes in the fourteenth slot
        // and mtShopName in the sixteenth, while the fifteenth, seventeenth and eighteenth are
        // always null. Keep this order in step with the BindDcConfigureReq built in the report
        // below.
        CommonUtils.subscribeWithLifecycle(
            orderService.autoConfigureShop(
                userID,
                groupID,
                shopID,
                shopName,
                address,
                reservateTel,
                sendareaList,
                openplatform,
                account,
                businessTel,
                modeInfo,
                autoPrint,
                isAutoPlatform,
                ePoitype,
                null,
                mtShopName,
                null,
                null
            ),
            object : ApiObserver<AutoConfigureShopResponse>(view) {
                override fun onNext(data: AutoConfigureShopResponse) {
                    try {
                        // Only exceptions thrown by the view while showing the result are caught
                        // here, and they are reported instead of rethrown.
                        view.showAutoConfigure(data)
                    } catch (e: Exception) {
                        // The report rebuilds the request with the same argument order and nulls
                        // as the call above, so its toString matches what was sent.
                        AppUtils.reportError(
                            "/order/bindDcConfigure.svc", BindDcConfigureReq(
                                userID,
                                groupID,
                                shopID,
                                shopName,
                                address,
                                reservateTel,
                                sendareaList,
                                openplatform,
                                account,
                                businessTel,
                                modeInfo,
                                autoPrint,
                                isAutoPlatform,
                                ePoitype,
                                null,
                                mtShopName,
                                null,
                                null
                            ).toString(), e
                        )
                    }
                }
            },
            lifecycleProvider
        )
    }
}
