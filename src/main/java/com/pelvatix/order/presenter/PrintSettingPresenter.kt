/*
 * Loads and changes print settings for a shop: delivery order rules, the current ticket font, shop
 * detail, shop parameters and the list of supported ticket styles. Each load method is skipped
 * when checkNetwork fails and otherwise forwards its response to one TicketTemplateView callback.
 * The two write methods report back through an optional Boolean callback instead of the view.
 * Requests run through the shared execute helper tied to the presenter's lifecycle provider, and
 * no state is kept between calls.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.request.CommonReq
import com.pelvatix.base.ext.execute
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.response.DeliveryOrderListResponse
import com.pelvatix.order.data.protocol.response.QueryCurrentTicketFontResponse
import com.pelvatix.order.data.protocol.response.QueryShopDetailRes
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse
import com.pelvatix.order.data.protocol.response.QueryTemplateSupportListResponse
import com.pelvatix.order.view.TicketTemplateView
import javax.inject.Inject
import org.json.JSONObject

class PrintSettingPresenter : BasePresenter<TicketTemplateView>() {
    @Inject
    lateinit var orderService: OrderApiService

    /**
     * 加载外卖单据列表
     */
    fun loadDeliveryOrderRules() {
        if (checkNetwork()) {
            // This observable emits the list of rules directly rather than a wrapper response
            // object.
            val observable = orderService.queryCurrentDeliveryOrder()

            observable.execute(
                object : ApiObserver<List<DeliveryOrderListResponse.DeliveryOrderRule>>(
                    getView()
                ) {
                    override fun onNext(response: List<DeliveryOrderListResponse.DeliveryOrderRule>) {
                        // This is the only onNext in the class that calls super first, so
                        // ApiObserver's own onNext runs before the rules reach the view.
                        super.onNext(response)
                        getView().onDeliveryRulesLoaded(response)
                    }
                }, lifecycleProvider)
        }

    }

    /**
     * 加载当前小票字体
     */
    fun loadTicketFont() {
        if (checkNetwork()) {
            val observable = orderService.queryCurrentTicketFont()
            // There is no try/catch here, unlike in loadShopDetail, so an exception from the view
            // escapes onNext.
            observable.execute(object : ApiObserver<QueryCurrentTicketFontResponse>(getView()) {
                override fun onNext(response: QueryCurrentTicketFontResponse) {
                    getView().onTicketFontLoaded(response)
                }
            }, lifecycleProvider)
        }
    }

    /**
     * 获取店铺详情
     */
    fun loadShopDetail() {
        if (checkNetwork()) {

            val observable =
                orderService.getShopDetail()
            observable.execute(
                    object : ApiObserver<QueryShopDetailRes>(getView()) {
                        override fun onNext(response: QueryShopDetailRes) {

                            try {
                                // Only this load wraps the view call in try/catch. The error
                                // report uses an empty JSONObject inside CommonReq because
                                // getShopDetail takes no arguments.
                                getView().onShopDetailLoaded(response)
                            } catch (e: Exception) {
                                AppUtils.reportError(
                                    "/idc/distribution/config/v1/queryShopDetail.do",
                                    CommonReq(JSONObject()).toString(),
                                    e
                                )
                            }
                        }
                    },
                    lifecycleProvider
                )
        }
    }


    /**
     * 加载店铺参数
     */
    fun loadShopParams() {
        if (checkNetwork()) {

            val observable =
                orderService.queryShopParams()
            observable.execute(
                    object : ApiObserver<QueryShopParamsResponse>(getView()) {
                        override fun onNext(response: QueryShopParamsResponse) {
                            getView().onShopParamsLoaded(response)
                        }
                    },
                    lifecycleProvider
                )
        }
    }

    /**
     * 打印小票样式列表
     */
    fun loadTemplateSupportList() {
        if (checkNetwork()) {
            val observable =
                orderService.queryTemplateSupportList()
            observable.execute(
                    object : ApiObserver<QueryTemplateSupportListResponse>(getView()) {
                        override fun onNext(response: QueryTemplateSupportListResponse) {
                            getView().onTemplateSupportLoaded(response)
                        }
                    },
                    lifecycleProvider
                )
        }
    }

    /**
     * 更新店铺参数，可单个或多个
     */
    fun updateShopParams(params: Map<String, String>, callback: ((Boolean) -> Unit)? = null) {
        // params may carry one key or several. callback is optional; when it is null, the result
        // is dropped.
        if (checkNetwork()) {
            val observable =
                orderService.updateShopParams(params)
            observable.execute(object : ApiObserver<Boolean>(getView()) {
                    override fun onNext(response: Boolean) {
                        // The callback is not guarded by a response check, unlike in
                        // validateParams, so both true and false are delivered.
                        callback?.invoke(response)
                    }
                }, lifecycleProvider)
        }
    }

    /**
     * Sends type, which may be null, and settingValue to savePrintTicketFont. The callback runs
     * only when the server answers true, so a false answer produces no callback at all.
     */
    fun validateParams(type: String?, settingValue: String, callback: ((Boolean) -> Unit)?) {
        if (checkNetwork()) {

            val observable =
                orderService.savePrintTicketFont(type, settingValue)
            observable.execute(
                    object : ApiObserver<Boolean>(getView()) {
                        override fun onNext(response: Boolean) {
                            if (response) {
                                callback?.invoke(response)
                            }
                        }
                    },
                    lifecycleProvider
                )
        }
    }

}
