/*
 * Polls the server for a recharge order's payment status every few seconds and sends the user to a
 * result screen once the outcome is known. A 12-tick interval sends one queryOrderMasterByID
 * request per tick, filling its arguments from PreferenceStore. Each response may mark success,
 * mark failure, or do nothing so that the next tick tries again. The fields attempt and payResult
 * are shared between the per-tick observers and the interval's onComplete, which uses them to
 * decide whether to show a timeout error.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import app.util.PreferenceStore
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.data.protocol.response.TransferPayResult
import com.pelvatix.base.ext.execute
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.QueryOrderMasterByIDReq
import com.pelvatix.order.data.protocol.response.QRCodeResponse
import com.pelvatix.order.ui.activity.QueryRechargeResultActivity
import com.pelvatix.order.view.ShopInfoView
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * 轮训http查询充值结果
 */
class QueryRechargeResultPresenter : BasePresenter<ShopInfoView>() {
    /**
     * Must be injected before pollRechargeResult runs, since this lateinit field is read on every
     * tick.
     */
    @Inject
    lateinit var fortuneService: OrderApiService

    /**
     * Holds the index of the last tick that fired, from 1 to 12; onComplete compares it with 12.
     */
    var attempt = 0L

    /**
     * Set to "SUCCESS" or "fail" by a response; an empty string means no outcome has arrived yet.
     */
    var payResult = ""


    fun pollRechargeResult(orderNo: String?) {
        if (!checkNetwork()) return

        view.showLoading()
        // intervalRange(1, 12, 0, 5, SECONDS) emits 1, 2, …, 12, the first at once and then one
        // every 5 seconds, so the last query goes out about 55 seconds after the start.
        val observable = Observable.intervalRange(1, 12, 0, 5, TimeUnit.SECONDS)
            .doOnNext {
                if (it != null) {
                    attempt = it
                }
                // Request arguments are read from PreferenceStore on every tick, so a change to
                // the stored values affects later queries.
                val groupId = PreferenceStore.getInt("groupID").toString()
                val shopId = PreferenceStore.getString("shopId")
                val deviceInfo = PreferenceStore.getString("deviceInfo")
                val employee = PreferenceStore.getString("employee")
                val shopInfo = PreferenceStore.getString("shopInfo")

                fortuneService.queryOrderMasterByID(
                    groupId,
                    shopId,
                    deviceInfo,
                    employee,
                    shopInfo,
                    orderNo
                )
                    .execute(
                        object :
                            ApiObserver<Triple<String, String, QRCodeResponse>>(view) {
                            override fun onNext(tripleData: Triple<String, String, QRCodeResponse>) {
                                try {
                                    // "000" in first is treated as a successful query. Any other
                                    // code is treated as a failed payment, and the second value is
                                    // passed as the fifth TransferPayResult argument.
                                    if (tripleData.first == "000"
                                        && tripleData.third != null
                                    ) {

                                        val payFlag =
                                            tripleData.third?.transOrderPayStatus
                                        // Status "2" counts as paid. Any other status, including
                                        // null, sets nothing, so polling continues with the next
                                        // tick.
                                        if (payFlag != null && payFlag == "2") {
                                            payResult = "SUCCESS"

                                            val payResultEntity =
                                                TransferPayResult(
                                                    payResult,
                                                    "",
                                                    "",
                                                    "",
                                                    "",
                                                    ""
                                                )
                                            ARouter.getInstance()
                                                .build("/hualalapay_transfer/recharge_result_fortune")
                                                .withSerializable(
                                                    "pay_result_fortune_info",
                                                    payResultEntity
                                                )
                                                .navigation()

                                            // The cast requires the view to be a
                                            // QueryRechargeResultActivity; with any other view it
                                            // throws ClassCastException, which the catch below
                                            // reports.
                                            val act = view as QueryRechargeResultActivity
                                            act.finish()
                                        }

                                    } else {
                                        payResult = "fail"
                                        val payResultEntity =
                                            TransferPayResult(
                                                payResult,
                                                "",
                                                "",
                                                "",
                                                tripleData.second,
                                                ""
                                            )

                                        ARouter.getInstance()
                                            .build("/hualalapay_transfer/recharge_result_fortune")
                                            .withSerializable(
                                                "pay_result_fortune_info",
                                                payResultEntity
                                            )
                                            .navigation()

                                        val act = view as QueryRechargeResultActivity
                                        act.finish()
                                    }
                                } catch (e: Exception) {
                                    AppUtils.reportError(
                                        "/equity-account/queryOrderMasterByID",
                                        QueryOrderMasterByIDReq(
                                            groupId,
                                            shopId,
                                            deviceInfo,
                                            employee,
                                            shopInfo,
                                            orderNo
                                        ).toString().toString(),
                                        e
                                    )
                                }
                            }
                        },
                        lifecycleProvider
                    )
            }

        // The interval's own ticks carry nothing to show, so only onComplete is overridden.
        observable.execute(object : ApiObserver<Long>(view) {

                override fun onComplete() {
                    // After 12 ticks without success, for example when every answer had code "000"
                    // and a status other than "2", the error message is shown once the interval
                    // completes.
                    if (attempt == 12L && payResult != "SUCCESS") {
                        view.onError("未能获取支付结果")
                    }
                }
            }, lifecycleProvider)
    }

}
