/*
 * Serves a BalanceView with four independent requests: account balance, a flag fetched through the
 * service's logout call, a market URL and the Hjd shop flag. Every method returns early without
 * network, subscribes an ApiObserver with lifecycleProvider and forwards the result to one view
 * callback. Only queryBalance shows loading first. Callback exceptions are reported with an
 * endpoint path and a rebuilt request string, which is empty when the call takes no arguments.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.data.net.response.CheckHjdShopFlagResponse
import com.pelvatix.base.data.net.response.QueryBalanceResponse
import com.pelvatix.base.data.net.response.getMarketUrlResponse
import com.pelvatix.base.data.protocol.request.CheckHjdShopFlagReq
import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.NewLogoutReq
import com.pelvatix.order.data.protocol.request.QueryBalanceReq
import com.pelvatix.order.view.BalanceView
import app.util.AppUtils

class ShopInfoPresenter : BasePresenter<BalanceView>() {

    lateinit var orderService: OrderApiService

    //queryBalance
    fun queryBalance(groupID: String?, apikey: String?, sign: String?, cityCode: String?, shopId: String?, accountType: String?, accountId: String?, effectiveTime: String?, loginName: String?) {
        if (!checkNetwork()) return
        // Loading starts only after the network check, so offline calls never show it.
        view.showLoading()
        subscribeWithLifecycle(orderService.queryBalance(groupID, apikey, sign, cityCode, shopId, accountType, accountId, effectiveTime, loginName), object : ApiObserver<QueryBalanceResponse>(view) {
            override fun onNext(response: QueryBalanceResponse) {
                try {
                    view.onBalanceLoaded(response)
                } catch (e: Exception) {
                    AppUtils.reportError("/equityaccount/queryBalance.svc",
                            QueryBalanceReq(groupID, apikey, sign, cityCode, shopId, accountType, accountId, effectiveTime, loginName).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    //queryShop
    fun queryShop(groupId: String?) {
        if (!checkNetwork()) return
        // queryShop calls orderService.logout(groupId) and hands its Boolean to setBalanceLoading.
        // The report names the queryShop path with a NewLogoutReq, so a change to either call must
        // keep the service call, the view callback and the report in step.
        subscribeWithLifecycle(orderService.logout(groupId), object : ApiObserver<Boolean>(view) {
            override fun onNext(isActivated: Boolean) {
                try {
                    view.setBalanceLoading(isActivated)
                } catch (e: Exception) {
                    AppUtils.reportError("/shopapi/queryShop.svc", NewLogoutReq(groupId).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    //queryMarketUrl
    fun queryMarketUrl() {
        if (!checkNetwork()) return
        subscribeWithLifecycle(orderService.getMarketUrl(), object : ApiObserver<getMarketUrlResponse>(view) {
            override fun onNext(response: getMarketUrlResponse) {
                try {
                    view.onMarketUrlLoaded(response)
                } catch (e: Exception) {
                    // getMarketUrl takes no arguments, so the report carries an empty request
                    // string.
                    AppUtils.reportError("/idc/finsupermarket/v1/getMarketUrl.do", "", e)
                }
            }
        }, lifecycleProvider)
    }


    /**
     * Has the same shape as the other methods: shopId passes through unchanged and the response
     * goes to onHjdFlagChecked.
     */
    fun checkHjdShopFlag(shopId: String?) {
        if (!checkNetwork()) return
        subscribeWithLifecycle(orderService.checkHjdShopFlag(shopId), object : ApiObserver<CheckHjdShopFlagResponse>(view) {
            override fun onNext(response: CheckHjdShopFlagResponse) {
                try {
                    view.onHjdFlagChecked(response)
                } catch (e: Exception) {
                    AppUtils.reportError("/idc/auth/app/v1/checkHjdShopFlag.do", CheckHjdShopFlagReq(shopId).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

}
