/*
 * Handles the printer detail view: decoding a printer code, loading a printer, listing authorized
 * shops, and adding, updating or toggling a printer. Each method makes one OrderApiService call
 * and subscribes to it with subscribeWithLifecycle and mLifecycleProvider, and onNext passes the
 * result on to a view callback. The three write calls return a Boolean and change the view only
 * when it is true. The injected orderService is the only state the calls share.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.response.QueryShopAuthorizeResponse
import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.model.Printer
import com.pelvatix.order.data.protocol.request.QueryShopAuthorizeReq
import com.pelvatix.order.data.protocol.request.printer.AddPrinterReq
import com.pelvatix.order.data.protocol.request.printer.UpdatePrinterReq
import com.pelvatix.order.view.PrinterView
import javax.inject.Inject

/**
 * Each request first checks checkNetwork() and returns early if it fails. The return comes before
 * showLoading(), so an offline call leaves the view unchanged.
 */
class PrinterDetailsPresenter : BasePresenter<PrinterView>() {

    @Inject
    lateinit var orderService: OrderApiService

    fun queryPrinterInfo(printerType: String, printerBrand: String) {
        if (!checkNetwork()) {
            return
        }
        getView().showLoading()
        // printerType and printerBrand go to analysisPrinterCode in this order, and the
        // Printer.Info it returns is passed to showPrinterInfo without change.
        orderService.analysisPrinterCode(printerType, printerBrand)
                .subscribeWithLifecycle(object : ApiObserver<Printer.Info>(getView()) {
                    override fun onNext(printerInfo: Printer.Info) {
                        getView().showPrinterInfo(printerInfo)
                    }
                }, mLifecycleProvider)
    }

    fun queryPrinter(deviceId: String) {
        if (!checkNetwork()) {
            return
        }
        getView().showLoading()
        // deviceId alone selects the printer whose details are loaded, and the Printer result goes
        // to showPrinter as received.
        orderService.queryPrinterDetails(deviceId)
                .subscribeWithLifecycle(object : ApiObserver<Printer>(getView()) {
                    override fun onNext(printer: Printer) {
                        getView().showPrinter(printer)
                    }
                }, mLifecycleProvider)
    }

    /**
     * This is the only call here that never calls showLoading().
     */
    fun queryAuthorizedShops(forOrderId: String, orderId: String, terminalType: String?) {
        if (!checkNetwork()) {
            return
        }
        // terminalType may be null, and it is forwarded as given both to queryShopAuthorize and to
        // the rebuilt QueryShopAuthorizeReq.
        orderService.queryShopAuthorize(forOrderId, orderId, terminalType)
                .subscribeWithLifecycle(object : ApiObserver<QueryShopAuthorizeResponse>(getView()) {
                    override fun onNext(result: QueryShopAuthorizeResponse) {
                        // If showAuthorize throws, the error is reported with the endpoint path
                        // and a request rebuilt from the same three arguments. It does not escape
                        // onNext.
                        try {
                            getView().showAuthorize(result)
                        } catch (e: Exception) {
                            AppUtils.reportError("/order/transformer/authorizedShopList.svc",
                                    QueryShopAuthorizeReq(forOrderId, orderId, terminalType).toString(), e)
                        }
                    }
                }, mLifecycleProvider)
    }

    fun updatePrinter(req: UpdatePrinterReq) {
        if (!checkNetwork()) {
            return
        }
        getView().showLoading()
        // The UpdatePrinterReq is sent exactly as the caller built it; this method reads none of
        // its fields.
        orderService.updatePrinter(req)
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(getView()) {
                    override fun onNext(result: Boolean) {
                        // Only a true result changes the view. On false, onNext does nothing.
                        if (result) {
                            getView().showEmpty()
                        }
                    }
                }, mLifecycleProvider)
    }

    fun togglePrinter(isEnabled: String, orderId: String, terminalType: String) {
        if (!checkNetwork()) {
            return
        }
        getView().showLoading()
        orderService.deletePrinter(orderId, terminalType, isEnabled)
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(getView()) {
                    override fun onNext(result: Boolean) {
                        // As with the other write calls, a false result leaves the view unchanged.
                        if (result) {
                            getView().showError()
                        }
                    }
                }, mLifecycleProvider)
    }

    fun addPrinter(req: AddPrinterReq) {
        if (!checkNetwork()) {
            return
        }
        getView().showLoading()
        // The AddPrinterReq is sent exactly as the caller built it, and none of its fields are
        // read here.
        orderService.addPrinter(req)
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(getView()) {
                    override fun onNext(result: Boolean) {
                        // As in updatePrinter, a false result is ignored here.
                        if (result) {
                            getView().showProgress()
                        }
                    }
                }, mLifecycleProvider)
    }
}
