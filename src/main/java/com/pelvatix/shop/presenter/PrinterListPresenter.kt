/*
 * Queries printers for a shop and group, optionally narrowed by jobType and printType, and passes
 * the QuerySaasPrinterResponse to a SaasPrinterCallback. The stream is created first, then handed
 * with the observer and lifecycleProvider to CommonUtils.subscribeWithLifecycle.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.QuerySaasPrinterReq
import com.pelvatix.shop.data.protocol.response.QuerySaasPrinterResponse
import com.pelvatix.shop.presenter.view.SaasPrinterCallback
import com.pelvatix.shop.service.ShopApi

/**
 * Presenter for querying printers filtered by job type and print type.
 */
class PrinterListPresenter : BasePresenter<SaasPrinterCallback>() {
    /**
     * Set this before querySaasPrinter runs. It lacks an injection annotation, and an unset read
     * throws.
     */
    lateinit var orderService: ShopApi
    /**
     * shopID comes before groupID here and in the report request. jobType and printType may be
     * null.
     */
    fun querySaasPrinter(shopID: String, groupID: String, jobType: String?, printType: String?) {
        if (!checkNetwork()) return
        // Loading is shown only after the network check passes.
        view.showLoading()
        // Arguments go to querySaasPrinters by position, in the same order as this method's
        // parameters.
        val observable = orderService.querySaasPrinters(shopID, groupID, jobType, printType)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<QuerySaasPrinterResponse>(view) {
            override fun onNext(t: QuerySaasPrinterResponse) {
                // An exception from the view is caught and reported with the query arguments. It
                // is not rethrown.
                try {
                    view.onSaasPrinterListLoaded(t)
                } catch (e:Exception){
                    // The request object is built only when the view call fails.
                    val req = QuerySaasPrinterReq(shopID, groupID, jobType, printType)
                    AppUtils.reportError("/deptapi/querySaasPrinter.svc",req.toString(),e)
                }
            }
        },lifecycleProvider)
    }

}
