/*
 * Updates the cash desk printer setting and queries printers, and delivers the results to a
 * SaasPrinterStateCallback. Each method builds its Flowable and observer as locals, then
 * subscribes them through CommonUtils with lifecycleProvider. Every request value is a nullable
 * String passed unchanged to orderService. Those values are rebuilt into a request object only
 * when the view throws.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.QuerySaasPrinterReq
import com.pelvatix.shop.data.protocol.request.UpdateCashDeskPrinterReq
import com.pelvatix.shop.data.protocol.response.QuerySaasPrinterResponse
import com.pelvatix.shop.presenter.view.SaasPrinterStateCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

/**
 * Printer requests. Both methods show loading before subscribing and report exceptions thrown by
 * the view instead of propagating them.
 */
class PrinterSetDetailPresenter : BasePresenter<SaasPrinterStateCallback>() {

    /**
     * Filled by injection, and read by both methods after their network check.
     */
    @Inject
    lateinit var orderService: ShopApi

    /**
     * enable is a String? passed through without conversion, so the caller must supply it in the
     * form updateCashDeskPrinter expects.
     */
    fun updateCashDeskPrinter(
        groupID: String?,
        forceID: String?,
        enable: String?,
        accessToken: String?
    ) {
        // Offline calls end here, before loading or any service call.
        if (!this.checkNetwork()) {
            return
        }
        view.showLoading()
        // All four values may be null, and they go through in this order: groupID, forceID,
        // enable, accessToken.
        val flowable = orderService.updateCashDeskPrinter(groupID, forceID, enable, accessToken)
        val observer = object : ApiObserver<Boolean>(view) {
            override fun onNext(t: Boolean) {
                try {
                    // The Boolean from the update goes to setPrinterLoading.
                    view.setPrinterLoading(t)
                }catch (e:Exception){
                    val req=UpdateCashDeskPrinterReq(groupID, forceID, enable, accessToken)
                    AppUtils.reportError(" /deptapi/updateCashDeskPrinter.svc",req.toString(),e)
                }
            }
        }
        // Nothing is requested until this subscribe call.
        CommonUtils.subscribeWithLifecycle(flowable, observer, lifecycleProvider)
    }

    /**
     * callbackArg is not sent to querySaasPrinters. It is handed back to onSaasPrinterLoaded
     * together with the response.
     */
    fun querySaasPrinter(
        groupID: String?,
        forceID: String?,
        printerType: String?,
        accessToken: String?,
        callbackArg: Int
    ) {
        if (!this.checkNetwork()) {
            return
        }
        view.showLoading()
        // Four positional arguments go to querySaasPrinters: groupID, forceID, printerType,
        // accessToken.
        val flowable = orderService.querySaasPrinters(groupID, forceID, printerType, accessToken)
        // The observer captures callbackArg, so each call's value comes back with that call's
        // response even when several queries overlap. For example, calls with 1 and then 2 each
        // deliver their own number.
        val observer = object : ApiObserver<QuerySaasPrinterResponse>(view) {
            override fun onNext(t: QuerySaasPrinterResponse) {
                try {
                    // If the view callback throws, the exception is reported with the four request
                    // fields rather than propagated.
                    view.onSaasPrinterLoaded(t, callbackArg)
                }catch (e:Exception){
                    // The report context holds only the four request values, not callbackArg.
                    val req=QuerySaasPrinterReq(groupID, forceID, printerType, accessToken)
                    AppUtils.reportError("/deptapi/querySaasPrinter.svc",req.toString(),e)
                }
            }
        }

        CommonUtils.subscribeWithLifecycle(flowable, observer, lifecycleProvider)
    }


}
