/*
 * Adds, edits and removes a shop's printers and updates a guide flag, reporting each Boolean
 * outcome to a ShopButtonView. Every method follows one path: return early when checkNetwork
 * fails, show loading, subscribe to a ShopApi call bound to lifecycleProvider, and hand the result
 * to the view in onNext. The printer calls all end in setSecondaryEnabled, while updateGuide ends
 * in setPrimaryEnabled. A failure inside a view callback is caught and reported with the endpoint
 * path and a request rebuilt from the method's arguments.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.data.net.request.UpdateGuide
import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.DeleteSaasPrinterReq
import com.pelvatix.shop.data.protocol.request.InsertSaasPrinterReq
import com.pelvatix.shop.data.protocol.request.UpdateSaasPrinterReq
import com.pelvatix.shop.presenter.view.ShopButtonView
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class SaasPrinterPresenter : BasePresenter<ShopButtonView>() {

    /**
     * Filled by injection; being lateinit, calling any method here before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderService: ShopApi

    /**
     * printerType is the only nullable parameter; port and sn are plain Strings, so nothing checks
     * their format before the request is sent.
     */
    fun insertPrinter(groupId: String, shopId: String, logicPrinter: String,
                      printerName: String, printerConnectType: String,
                      printerType: String?, address: String, port: String, sn: String) {
        // The network check comes first in every method so that no loader is shown and no request
        // is sent when it fails.
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(orderService.insertSaasPrinter(groupId, shopId, logicPrinter, printerName, printerConnectType, printerType, address, port, sn),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(result: Boolean) {
                        try {
                            // Insert, update and delete all report to setSecondaryEnabled, so the
                            // view cannot tell from this callback alone which of the three
                            // finished.
                            view.setSecondaryEnabled(result)
                        } catch (e: Exception) {
                            AppUtils.reportError("/deptapi/insertSaasPrinter.svc", InsertSaasPrinterReq(groupId, shopId, logicPrinter,
                                    printerName, printerConnectType, printerType, address, port, sn).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * Unlike insertPrinter, address may be null here while printerType is required, and printerId
     * is passed as the tenth argument to both the service and the report.
     */
    fun updatePrinter(groupId: String, shopId: String, logicPrinter: String,
                      printerName: String, printerConnectType: String,
                      printerType: String, address: String?, port: String,
                      sn: String, printerId: String) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(orderService.updateSaasPrinter(groupId, shopId, logicPrinter, printerName, printerConnectType, printerType, address, port, sn, printerId),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(result: Boolean) {
                        try {
                            view.setSecondaryEnabled(result)
                        } catch (e: Exception) {
                            AppUtils.reportError("/deptapi/updateSaasPrinter.svc", UpdateSaasPrinterReq(groupId, shopId, logicPrinter,
                                    printerName, printerConnectType, printerType, address, port, sn, printerId).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    fun deletePrinter(groupId: String, shopId: String, printerId: String) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(orderService.deleteSaasPrinter(groupId, shopId, printerId),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(result: Boolean) {
                        try {
                            view.setSecondaryEnabled(result)
                        } catch (e: Exception) {
                            AppUtils.reportError("/deptapi/deleteSaasPrinter.svc", DeleteSaasPrinterReq(groupId, shopId, printerId).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * The guide update reports to setPrimaryEnabled instead of setSecondaryEnabled, and its error
     * report uses UpdateGuide from the base network package.
     */
    fun updateGuide(groupId: String, shopId: String) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(orderService.updateGuide(groupId, shopId),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(result: Boolean) {
                        try {
                            view.setPrimaryEnabled(result)
                        } catch (e: Exception) {
                            AppUtils.reportError("/quickpay/guide/update.svc", UpdateGuide(groupId, shopId).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
