/*
 * Queries printers for a shop and group, optionally narrowed by printID and printSN. The presenter
 * is constructor-injected, and orderService is filled by field injection. querySaasPrinter checks
 * the network, shows loading, builds the stream and subscribes through the subscribeWithLifecycle
 * extension with lifecycleProvider.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.QuerySaasPrinterReq
import com.pelvatix.shop.data.protocol.response.QuerySaasPrinterResponse
import com.pelvatix.shop.presenter.view.ShopSaasPrinterView
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

/**
 * Loads printer data for one shop and passes the response to ShopSaasPrinterView.
 */
class SaasPrinterQueryPresenter @Inject constructor() : BasePresenter<ShopSaasPrinterView>() {

    /**
     * Field injection sets this on the constructed instance. querySaasPrinter reads it after the
     * network check, so injection must have run first.
     */
    @Inject
    lateinit var orderService: ShopApi

    fun querySaasPrinter(shopID: String, groupID: String, printID: String?, printSN: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        // shopID and groupID are required. The two nullable printer filters are forwarded as
        // given, including null.
        val o = orderService.querySaasPrinters(shopID, groupID, printID, printSN)
        o.subscribeWithLifecycle(object : ApiObserver<QuerySaasPrinterResponse>(view) {
            override fun onNext(result: QuerySaasPrinterResponse) {
                // A failure inside showSaasPrinter is caught and reported with the four query
                // fields, so it does not escape onNext.
                try {
                    view.showSaasPrinter(result)
                } catch (e: Exception) {
                    AppUtils.reportError("/deptapi/querySaasPrinter.svc", QuerySaasPrinterReq(shopID, groupID, printID, printSN).toString(), e)
                }
            }
        }, lifecycleProvider)
    }
}
