/*
 * Polls the payment status of a QR-code order. startPolling emits ticks 1 to 12 five seconds
 * apart, and for each tick PayStatusPoller sends queryOrderMasterByID with the same six arguments.
 * A QueryObserver that remembers its tick checks each reply: status "2" sets the shared payStatus
 * to SUCCESS and closes the dialog, while the tick-12 observer closes it with a failure message
 * unless payStatus is SUCCESS by then.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.QueryOrderMasterByIDReq
import com.pelvatix.order.data.protocol.response.QRCodeResponse
import com.pelvatix.order.ui.activity.QRCodeDialogActivity
import com.pelvatix.order.view.DeliverySettingsView
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class QrPayPresenter : BasePresenter<DeliverySettingsView>() {

    @Inject
    lateinit var orderService: OrderApiService

    private class PayStatusPoller(
            private val presenter: QrPayPresenter,
            val arg1: String,
            val arg2: String,
            val arg3: String,
            val arg4: String,
            val arg5: String,
            val arg6: String?
    ) : Consumer<Long> {

        /**
         * Carrying the tick lets only the observer of the last query decide the failure outcome.
         */
        inner class QueryObserver(view: DeliverySettingsView, private val tick: Long) : ApiObserver<Triple<String, String, QRCodeResponse>>(view) {

            override fun onNext(triple: Triple<String, String, QRCodeResponse>) {
                try {
                    // A reply counts only when its first element is "000" and a response is
                    // present. Every non-null status is copied into payStatus, but only "2" is
                    // turned into SUCCESS.
                    if (triple.first == "000" && triple.third != null) {
                        val payStatus = triple.third!!.transOrderPayStatus
                        if (payStatus != null) {
                            presenter.payStatus = payStatus
                            // Rewriting "2" to SUCCESS is what finishIfLastUnpaid tests. The view
                            // is then cast to QRCodeDialogActivity and finished; a view of another
                            // type makes the cast throw, and the catch block reports it.
                            if (presenter.payStatus == "2") {
                                presenter.payStatus = "SUCCESS"
                                presenter.view.onError("支持成功")
                                (presenter.view as QRCodeDialogActivity).finish()
                            }
                        }

                    }
                } catch (e: Exception) {
                    AppUtils.reportError(
                        "/equityaccount/queryOrderMasterByID.svc", QueryOrderMasterByIDReq(
                            arg1,
                            arg2,
                            arg3,
                            arg4,
                            arg5,
                            arg6
                        ).toString(), e
                    )
                }
            }

            /**
             * Both ending paths run the same check, so the last query closes the dialog whether
             * its request completed or failed.
             */
            override fun onComplete() {
                super.onComplete()
                finishIfLastUnpaid()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                finishIfLastUnpaid()
            }

            private fun finishIfLastUnpaid() {
                // The failure message shows only after the last of the 12 queries has been
                // answered without a paid response.
                if (tick == 12L && presenter.payStatus != "SUCCESS") {
                    presenter.view.onError("未能获取收款结果")
                    (presenter.view as QRCodeDialogActivity).finish()
                }
            }
        }


        /**
         * A null tick becomes 0, which never equals 12, so it can never trigger the failure close.
         */
        override fun accept(t: Long?) {
            t?.let { presenter.elapsed = it }
            CommonUtils.subscribeWithLifecycle(
                presenter.orderService.queryOrderMasterByID(
                    arg1,
                    arg2,
                    arg3,
                    arg4,
                    arg5,
                    arg6
                ), QueryObserver(presenter.view, t ?: 0L), presenter.lifecycleProvider
            )
        }
    }
    // polls up to 12 times, 5 seconds apart
    var elapsed = 0L
    /**
     * Starts as FAIL; later replies overwrite it with their status as they arrive.
     */
    var payStatus = "FAIL"

    fun startPolling(
            arg1: String,
            arg2: String,
            arg3: String,
            arg4: String,
            arg5: String,
            arg6: String?
    ) {

        // Ticks 1 to 12 start with no delay and then come every 5 seconds, so tick n fires at (n -
        // 1) * 5 s and the last query goes out at 55 s.
        val poller = Observable.intervalRange(1, 12, 0, 5, TimeUnit.SECONDS)
            .doOnNext(PayStatusPoller(this, arg1, arg2, arg3, arg4, arg5, arg6))

        // view!! requires a view to be attached when polling starts.
        CommonUtils.subscribeWithLifecycle(poller, object : ApiObserver<Long>(view!!) {
            override fun onComplete() {
                // The failure message is shown by the observer of the last query, once its
                // reply has been processed.

            }
        }, lifecycleProvider)
    }
}
