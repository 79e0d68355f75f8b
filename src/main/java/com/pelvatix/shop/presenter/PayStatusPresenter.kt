/*
 * Polls a QR code payment until it is paid or twelve queries have gone by, for a ShopFilterView
 * that must be a QRCodeDialogActivity. queryPayResult starts an interval whose ticks run PollTick,
 * which records the tick number in pollCount and fires one queryQrCode request with its own
 * PayResultObserver. A paid response sets payStatus to "SUCCESS" and closes the activity with
 * result code 200. The observer of tick 12 closes it with an error message if no success was seen.
 * payStatus and pollCount are shared by all ticks.
 */
package com.pelvatix.shop.presenter

import android.content.Intent
import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.QueryOrderMasterByIDReq
import com.pelvatix.shop.data.protocol.response.QRCodeResponse
import com.pelvatix.shop.presenter.view.ShopFilterView
import com.pelvatix.shop.service.ShopApi
import com.pelvatix.shop.ui.activity.QRCodeDialogActivity
import io.reactivex.Observable
import io.reactivex.annotations.NonNull
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class PayStatusPresenter: BasePresenter<ShopFilterView>() {

    lateinit var orderService : ShopApi

    /**
     * This starts at "FAIL", holds the last status received and becomes "SUCCESS" once a paid
     * status arrives.
     */
    var payStatus = "FAIL"
    /**
     * This is set to the current tick, from 1 to 12, just before that tick's observer is built.
     */
    var pollCount: Long = 0

    fun queryPayResult(groupId: String, shopId: String, deviceInfo: String,
                       employee: String, shopInfo: String, contractCode: String) {
        // Polls the payment status every 5 seconds, at most 12 times
        val observable = Observable.intervalRange(1L, 12L, 0L, 5L, TimeUnit.SECONDS)
                .doOnNext(PollTick(groupId, shopId, deviceInfo, employee, shopInfo, contractCode)
        )
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<Long>(view) {
            override fun onComplete() {
                // Failure is reported by the observer of the 12th query, once that query returns or fails.
            }
        }, lifecycleProvider)
    }

    inner class PollTick(
            private val groupId: String, private val shopId: String, private val deviceInfo: String,
            private val employee: String, private val shopInfo: String, private val contractCode: String)
        : Consumer<Long> {
        override fun accept(tick: Long?) {
            if (tick != null) {
                // A null tick leaves pollCount at its previous value.
                pollCount = tick
            }
            CommonUtils.subscribeWithLifecycle(
                    orderService.queryQrCode(groupId, shopId, deviceInfo, employee, shopInfo, contractCode),
                    PayResultObserver(view), lifecycleProvider)
        }

        inner class PayResultObserver(view: ShopFilterView)
            : ApiObserver<Triple<String?, String?, QRCodeResponse?>>(view) {

            /**
             * This is read once at construction, right after accept sets pollCount, so only the
             * observer of tick 12 gets true even when earlier responses arrive late.
             */
            private val lastPoll = pollCount == 12L

            override fun onComplete() {
                super.onComplete()
                finishIfLastUnpaid()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                finishIfLastUnpaid()
            }

            private fun finishIfLastUnpaid() {
                // Failure is reported only when the 12th query has been answered or has failed
                // and no tick has set "SUCCESS".
                if (lastPoll && payStatus != "SUCCESS") {
                    view.onError("未能获取支付结果")
                    (view as QRCodeDialogActivity).finish()
                }
            }

            override fun onNext(@NonNull triple: Triple<String?, String?, QRCodeResponse?>) {
                try {
                    // Only a response whose first element is "000" and which has a body is
                    // examined; any other code leaves payStatus as it was.
                    if (triple.first == "000" && triple.third != null) {
                        val transOrderPayStatus = triple.third?.transOrderPayStatus
                        if (transOrderPayStatus != null) {
                            payStatus = transOrderPayStatus
                            // Status "2" means the order has been paid
                            if (payStatus == "2") {
                                payStatus = "SUCCESS"
                                view.onError("支付成功")
                                (view as QRCodeDialogActivity).setResult(200, Intent())
                                (view as QRCodeDialogActivity).finish()
                            }
                        }
                    }
                } catch (e: Exception) {
                    AppUtils.reportError("/equityaccount/queryOrderMasterByID.svc",
                            QueryOrderMasterByIDReq(groupId, shopId, deviceInfo, employee, shopInfo, contractCode).toString(), e)
                }

            }
        }
    }
}
