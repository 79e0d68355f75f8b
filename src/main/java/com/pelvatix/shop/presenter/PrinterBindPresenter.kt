/*
 * Registers a cloud printer for a shop and group, and runs a second request keyed by the same two
 * ids. addPrinter wraps the printer attributes in a CloudPrinterDtoReq, sends it with
 * bindCloudPrinter, and passes the returned ShopPrinterListResponse to the PrinterListCallback.
 * queryPrinters subscribes to updateGuide and handles its Boolean inside the observer. Both
 * methods check the network and show loading before subscribing through CommonUtils.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.AddPrinterReq
import com.pelvatix.shop.data.protocol.request.CloudPrinterDtoReq
import com.pelvatix.shop.data.protocol.response.ShopPrinterListResponse
import com.pelvatix.shop.presenter.view.PrinterListCallback
import com.pelvatix.shop.service.ShopApi

/**
 * Adds cloud printers and queries printers for a shop.
 */
class PrinterBindPresenter: BasePresenter<PrinterListCallback>() {
    /**
     * This must be assigned before either call, because it carries no injection annotation. An
     * unset read throws.
     */
    lateinit var orderService: ShopApi

    /**
     * 增加打印机
     */
    fun addPrinter(shopId: String, groupId: String, name: String?, type: String, brand: String,
                   model: String, serial: String?, ip: String, desc: String) {
        // Offline calls return before loading starts or any DTO is built.
        if (!checkNetwork()) return
        view.showLoading()
        // The printer fields are packed into a CloudPrinterDtoReq for the call. A second,
        // identical one is built only for the error report if the view callback throws.
        CommonUtils.subscribeWithLifecycle(
                orderService.bindCloudPrinter(shopId, groupId, CloudPrinterDtoReq(name, type, brand,
                        model, serial, ip, desc)),
                object : ApiObserver<ShopPrinterListResponse>(view) {
                    // res is the list the bind call returns.
                    override fun onNext(res: ShopPrinterListResponse) {
                        try {
                            // The add call answers with the printer list, not a flag, and that
                            // list goes to onPrinterListRefreshed.
                            view.onPrinterListRefreshed(res)
                        } catch (e: Exception) {
                            // name and serial may be null, and they are copied into the report's
                            // DTO exactly as they were sent.
                            AppUtils.reportError("/quickpay/yundian/addPrinter.svc", AddPrinterReq(shopId, groupId,
                                    CloudPrinterDtoReq(name, type, brand, model, serial, ip, desc)).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * Only shopId and groupId are sent; no printer fields are involved.
     */
    fun queryPrinters(shopId: String, groupId: String) {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.updateGuide(shopId, groupId),
                object : ApiObserver<Boolean>(view) {
                    // onNext is an expression body that forwards to handleResult, which is empty,
                    // so the emitted Boolean reaches no view method.
                    override fun onNext(res: Boolean) = handleResult(res)

                    // 结果不做处理
                    private fun handleResult(res: Boolean){
                    }
                }, lifecycleProvider)
    }

}
