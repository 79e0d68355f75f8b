/*
 * Connects the charge center view to four OrderApiService requests: the charge platform list, the
 * balance of one account, a recharge, and the equity balance. Each method builds one service call
 * and passes it to CommonUtils.subscribeWithLifecycle together with an ApiObserver bound to the
 * view and with lifecycleProvider. onNext hands the response to exactly one view callback. A
 * failure there is logged through AppUtils.reportError under a fixed path label, with a request
 * object rebuilt from the method's arguments. The methods share no state between calls other than
 * orderService and the view.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.response.NewQueryBalanceRes
import com.pelvatix.base.data.net.response.QueryBalanceResponse
import com.pelvatix.base.data.net.response.QueryChargePlatformListRes
import com.pelvatix.base.data.net.response.RechargeBalanceRes
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.NewQueryBalanceReq
import com.pelvatix.order.data.protocol.request.QueryBalanceReq
import com.pelvatix.order.data.protocol.request.QueryChargePlatformListReq
import com.pelvatix.order.data.protocol.request.RechargeBalanceReq
import com.pelvatix.order.view.ChargeCenterView

/**
 * Presenter for charge platforms, balances and recharge. Every call shows loading after the
 * network check and reports view errors with its request.
 */
class ChargeCenterPresenter : BasePresenter<ChargeCenterView>() {

    /**
     * Must be assigned before any method runs; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderService: OrderApiService

    /**
     * 获取充值平台列表
     */
    fun loadChargePlatforms(shopId: String, brandId: String) {
        // When checkNetwork() returns false the method ends here, so no request is made and no
        // view callback runs.
        if (!checkNetwork()) return

        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
            orderService.queryChargePlatformList(shopId, brandId), object : ApiObserver<QueryChargePlatformListRes>(view) {
                override fun onNext(res: QueryChargePlatformListRes) {
                    try {
                        // The try block holds only this view call, so only exceptions thrown by
                        // onChargePlatformsLoaded are caught, and the request is not retried.
                        view.onChargePlatformsLoaded(res)
                    } catch (e: Exception) {
                        // QueryChargePlatformListReq is rebuilt from the same shopId and brandId
                        // and sent as its toString() text; the path is a fixed label, not taken
                        // from the service call.
                        AppUtils.reportError("/order/distribution/queryChargePlatformList.do", QueryChargePlatformListReq(shopId, brandId).toString(), e)
                    }

                }
            }, lifecycleProvider
        )
    }

    /**
     * 查询余额（返回 NewQueryBalanceRes）
     */
    fun loadBalanceByAccount(shopId: String, accountType: String, accountCode: String) {
        if (!checkNetwork()) return

        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
            orderService.queryNewBalance(shopId, accountType, accountCode), object : ApiObserver<NewQueryBalanceRes>(view) {
                override fun onNext(res: NewQueryBalanceRes) {
                    try {
                        // accountCode is passed back with the result, so the view can tell which
                        // account the balance belongs to when it has queried several.
                        view.onNewBalanceLoaded(res, accountCode)
                    } catch (e: Exception) {
                        // NewQueryBalanceReq takes the three arguments in the same order as
                        // queryNewBalance; keep the two lists matched so the report describes the
                        // request that was actually sent.
                        AppUtils.reportError("/order/distribution/queryBalance.do", NewQueryBalanceReq(shopId, accountType, accountCode).toString(),
                            e)
                    }

                }
            }, lifecycleProvider
        )
    }

    /**
     * amount is sent as the String given; nothing here parses or checks it.
     */
    fun rechargeBalance(shopId: String, platform: String, amount: String?, transactionId: String?) {
        if (!checkNetwork()) return

        view.showLoading()
        // The observer is built inline, but it behaves like the others: a view error is caught and
        // reported with the same four values.
        CommonUtils.subscribeWithLifecycle(orderService.rechargeBalance(shopId, platform, amount, transactionId), object : ApiObserver<RechargeBalanceRes>(view) {
            override fun onNext(res: RechargeBalanceRes) {
                try {
                    view.onRechargeResult(res)
                } catch (e: Exception) {
                    // amount and transactionId may be null, and they are passed unchanged, null
                    // included, to both the service and RechargeBalanceReq.
                    AppUtils.reportError("/order/distribution/rechargeBalance.do", RechargeBalanceReq(shopId, platform, amount, transactionId).toString(),
                        e)
                }

            }
        }, lifecycleProvider)
    }

    /**
     * All nine values go to queryBalance unchanged, and QueryBalanceReq repeats them in the same
     * order for the report.
     */
    fun loadEquityBalance(
        shopId: String, brandId: String, transactionId: String, reserved1: String, reserved2: String,
        platform: String?, channel: String?, timeStart: String?, timeEnd: String?
    ) {
        if (!checkNetwork()) return

        view.showLoading()
        // The nullable platform, channel, timeStart and timeEnd are forwarded as given, so a null
        // reaches the service as null rather than an empty string.
        CommonUtils.subscribeWithLifecycle(
            orderService.queryBalance(shopId, brandId, transactionId, reserved1, reserved2, platform,
                channel, timeStart, timeEnd), object : ApiObserver<QueryBalanceResponse>(view) {
                override fun onNext(response: QueryBalanceResponse) {
                    try {
                        view.onBalanceLoaded(response)
                    } catch (e: Exception) {
                        // This is the only report in this class whose path is outside
                        // /order/distribution.
                        AppUtils.reportError(
                            "/equityaccount/queryBalance.svc",
                            QueryBalanceReq(shopId, brandId, transactionId, reserved1, reserved2,
                                platform, channel, timeStart, timeEnd).toString(),
                            e)
                    }

                }
            }, lifecycleProvider
        )
    }
}
