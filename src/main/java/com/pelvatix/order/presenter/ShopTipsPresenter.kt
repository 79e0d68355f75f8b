/*
 * Updates a shop's tips list and loads shop details for a ShopDetailView. Both methods are skipped
 * when checkNetwork fails; otherwise they run the injected OrderApiService call through execute
 * with the lifecycle provider. Both catch exceptions thrown by the view in onNext and report them
 * with an endpoint path and a rebuilt request.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.request.CommonReq
import com.pelvatix.base.ext.execute
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.UpdateShopTipsListReq
import com.pelvatix.order.data.protocol.response.QueryShopDetailRes
import com.pelvatix.order.view.ShopDetailView
import javax.inject.Inject
import org.json.JSONObject

class ShopTipsPresenter : BasePresenter<ShopDetailView>() {
    /**
     * Injected before use; reading this lateinit field earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderService: OrderApiService

    /**
     * groupId and shopId are passed explicitly along with the tips list, and the server's Boolean
     * goes to onShopDetailFlag.
     */
    fun updateShopTipsList(groupId: String, shopId: String, shopTips: ArrayList<UpdateShopTipsListReq.DcShopTips>) {
        if (checkNetwork()) {
            val observable =
                orderService.updateShopTipsList(groupId, shopId, shopTips)
            observable.execute(object : ApiObserver<Boolean>(getView()) {
                override fun onNext(response: Boolean) {
                    try {
                        getView().onShopDetailFlag(response)
                    } catch (e: Exception) {
                        AppUtils.reportError(
                            "/idc/distribution/config/v1/updateShopTipsList.do",
                            UpdateShopTipsListReq(groupId, shopId, shopTips).toString(),
                            e
                        )
                    }
                }
            }, lifecycleProvider)
        }
    }

    /**
     * 加载店铺详情
     */
    fun queryShopDetail() {
        if (checkNetwork()) {
            val observable =
                orderService.getShopDetail()
            observable.execute(
                    object : ApiObserver<QueryShopDetailRes>(getView()) {
                        override fun onNext(response: QueryShopDetailRes) {
                            try {
                                getView().showShopDetail(
                                    response
                                )
                            } catch (e: Exception) {
                                // getShopDetail takes no arguments, so the report carries a
                                // CommonReq wrapped around an empty JSONObject as its request.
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
}
