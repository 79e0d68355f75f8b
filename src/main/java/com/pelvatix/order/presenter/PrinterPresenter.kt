/*
 * Fetches the supported printer list and reports both outcomes through the single view method
 * onGetSupportPrinterListResult. A success passes the list, and a failure passes null with the
 * throwable. Both overrides call the ApiObserver base first. There is no try/catch around the view
 * call.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.model.Printer
import com.pelvatix.order.view.PrinterInfoView
import javax.inject.Inject

class PrinterPresenter : BasePresenter<PrinterInfoView>() {

    @Inject
    lateinit var orderService: OrderApiService

    /**
     * 获取所有支持的打印机列表
     */
    fun loadPrinters() {
        if (!checkNetwork()) return

        CommonUtils.subscribeWithLifecycle(
            orderService.querySupportPrinterList(),
            object : ApiObserver<List<Printer.Info>>(view) {
                override fun onNext(list: List<Printer.Info>) {
                    super.onNext(list)
                    view.onGetSupportPrinterListResult(list)
                }

                override fun onError(t: Throwable) {
                    // The base error handling runs before the view gets null plus the throwable,
                    // so the view can tell failure from success by the null list.
                    super.onError(t)
                    view.onGetSupportPrinterListResult(null, t)
                }
            }, lifecycleProvider
        )
    }
}
