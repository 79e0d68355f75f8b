package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.AddOrderReq
import com.pelvatix.shop.data.protocol.request.EquityPackageReq
import com.pelvatix.shop.data.protocol.request.PreRechargeReq
import com.pelvatix.shop.data.protocol.response.AddOrderResponse
import com.pelvatix.shop.data.protocol.response.EquityPackageResponse
import com.pelvatix.shop.data.protocol.response.PreRechargeResponse
import com.pelvatix.shop.presenter.view.AddOrderPayCallback
import com.pelvatix.shop.service.ShopApi
import io.reactivex.annotations.NonNull

/**
 * Each call checks the network, shows loading, and then forwards the response to a dedicated view
 * callback.
 */
class EquityOrderPresenter : BasePresenter<AddOrderPayCallback>() {

    lateinit var orderService: ShopApi

    fun addOrder(arg1: String) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(orderService.addOrder(arg1),
                object : ApiObserver<AddOrderResponse>(view) {
                    override fun onNext(@NonNull data: AddOrderResponse) {
                        try {
                            view.onAddOrderLoaded(data)
                        } catch (e: Exception) {
                            // Errors are reported under the "/equityaccount/" path, while the
                            // other two calls report under "/equity/".
                            AppUtils.reportError("/equityaccount/addOrder.svc",
                                    AddOrderReq(arg1).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    fun queryEquityPackage(arg1: String) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.queryEquityPackage(arg1),
                object : ApiObserver<EquityPackageResponse>(view) {
                    override fun onNext(@NonNull data: EquityPackageResponse) {
                        try {
                            view.onEquityPackageLoaded(data)
                        } catch (e: Exception) {
                            AppUtils.reportError("/equity/package.svc",
                                    EquityPackageReq(arg1).toString(), e)

                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * The fifteen arguments go to queryPreRecharge and to PreRechargeReq in the same order. A
     * reordering in one must be repeated in the other so that error reports match the request.
     */
    fun preRecharge(arg1: String, arg2: String, arg3: String, arg4: String,
               arg5: String, arg6: String, arg7: String, arg8: String,
               arg9: String, arg10: String, arg11: String, arg12: String,
               arg13: String, arg14: String, arg15: String) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.queryPreRecharge(arg1, arg2, arg3, arg4, arg5, arg6, arg7,
                        arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15),
                object : ApiObserver<PreRechargeResponse>(view) {
                    override fun onNext(@NonNull data: PreRechargeResponse) {
                        try {
                            view.onPreRechargeLoaded(data)
                        } catch (e: Exception) {
                            // The report holds only the rebuilt request text and the exception,
                            // not the response.
                            AppUtils.reportError("/equity/preRecharge.svc",
                                    PreRechargeReq(arg1, arg2, arg3, arg4, arg5, arg6, arg7,
                                            arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
