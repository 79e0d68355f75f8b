/*
 * Fetches the cash desk printer settings through ShopApi and hands them to a
 * ShopCashDeskPrinterView. The request is skipped when checkNetwork fails, loading is shown first,
 * and the result arrives through an ApiObserver subscribed with lifecycleProvider.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.shop.data.protocol.response.QueryCashDeskPrinterResponse
import com.pelvatix.shop.presenter.view.ShopCashDeskPrinterView
import com.pelvatix.shop.service.ShopApi

class CashDeskPrinterPresenter : BasePresenter<ShopCashDeskPrinterView>() {
    /**
     * Must be assigned before loadCashDeskPrinter runs, because reading an unassigned lateinit
     * property throws.
     */
    lateinit var orderService: ShopApi
    fun loadCashDeskPrinter() {
        if (!checkNetwork())
            return
        view.showLoading()
        subscribeWithLifecycle<QueryCashDeskPrinterResponse>(orderService.queryCashDeskPrinter(),
                object : ApiObserver<QueryCashDeskPrinterResponse>(view) {
                    override fun onNext(t: QueryCashDeskPrinterResponse) {
                        try {
                            view.showCashDeskPrinter(t)
                        } catch (e: Exception) {
                            // The query takes no arguments, so the error report carries an empty
                            // request string.
                            AppUtils.reportError("/deptapi/queryCashDeskPrinter.svc", "", e)
                        }
                    }
                }, lifecycleProvider)
    }
}
