/*
 * Handles a shop's printers through ShopApi: it lists bound printers, loads templates for a
 * printer type, deletes a printer and queries printer status, each feeding a
 * ShopPrinterTemplateView callback. Every method checks the network, shows loading, then
 * subscribes with an ApiObserver bound to the view and lifecycleProvider. In onNext the response
 * goes to one view method. Any exception from that call is reported with an endpoint path and a
 * request object built from the method's arguments, so view errors do not propagate out of the
 * observer.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.DeletePrinterReq
import com.pelvatix.shop.data.protocol.request.QueryPrinterStatusReq
import com.pelvatix.shop.data.protocol.request.ShopPrinterListReq
import com.pelvatix.shop.data.protocol.response.GetPrinterTemplateResponse
import com.pelvatix.shop.data.protocol.response.QueryPrinterStatusResponse
import com.pelvatix.shop.data.protocol.response.ShopPrinterListResponse
import com.pelvatix.shop.presenter.view.ShopPrinterTemplateView
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class PrinterPresenter : BasePresenter<ShopPrinterTemplateView>() {

    @Inject
    lateinit var orderService: ShopApi

    /**
     * 获取商户绑定的打印机
     */
    fun getShopPrinterList(corpId: String, shopId: String) {
        // When checkNetwork() is false, the method returns without showing loading or calling the
        // server.
        if (checkNetwork()) {
            view.showLoading()
            CommonUtils.subscribeWithLifecycle(
                orderService.queryShopPrinters(
                    corpId,
                    shopId
                ),
                object : ApiObserver<ShopPrinterListResponse>(view) {
                    override fun onNext(response: ShopPrinterListResponse) {
                        try {
                            view.showPrinterList(response)
                        }catch (e:Exception){
                            AppUtils.reportError("/quickpay/yundian/shopPrinterList.svc", ShopPrinterListReq(corpId, shopId).toString(),e)
                        }
                    }
                },
                lifecycleProvider
            )
        }
    }

    fun getPrinterTemplate(
        corpId: String,
        shopId: String,
        printerType: String
    ) {
        if (checkNetwork()) {
            view.showLoading()
            CommonUtils.subscribeWithLifecycle(
                orderService.queryPrinterTemplates(
                    corpId,
                    shopId,
                    printerType
                ),
                object : ApiObserver<GetPrinterTemplateResponse>(view) {
                    override fun onNext(response: GetPrinterTemplateResponse) {
                        try {
                            view.showPrinterTemplate(response)
                        }catch(e:Exception){
                            AppUtils.reportError("/quickpay/yundian/getPrinterTemplate.svc", DeletePrinterReq(corpId, shopId,printerType).toString(),e)
                        }
                    }
                },
                lifecycleProvider
            )
        }
    }

    /**
     * Deletes one printer; the server reply arrives as Any and is treated as a Boolean result.
     */
    fun deletePrinter(
        corpId: String,
        shopId: String,
        printerId: String

    ) {
        if (checkNetwork()) {
            view.showLoading()
            CommonUtils.subscribeWithLifecycle(
                orderService.deletePrinter(
                    corpId,
                    shopId,
                    printerId
                ),
                object : ApiObserver<Any>(view) {
                    override fun onNext(result: Any) {
                        // The cast runs before the try, so a reply that is not a Boolean throws
                        // ClassCastException here and is not reported by the catch below.
                        var response = result as Boolean
                        try {
                            // The Boolean is forwarded to setTemplateLoading, which is how the
                            // view learns the delete outcome in this presenter.
                            view.setTemplateLoading(response)
                        }catch (e:Exception){
                            AppUtils.reportError("/quickpay/yundian/deletePrinter.svc", DeletePrinterReq(corpId, shopId,printerId).toString(),e)
                        }
                    }
                },
                lifecycleProvider
            )
        }
    }

    /**
     * Sends all printerIds in one request. The list is passed as given, including when it is
     * empty, and the same list is used for the error report.
     */
    fun queryPrinterStatus (
        corpId: String,
        shopId: String,
        printerIds: ArrayList<String>
    ) {
        if (checkNetwork()) {
            view.showLoading()
            CommonUtils.subscribeWithLifecycle(
                orderService.queryPrinterStatus(corpId, shopId,printerIds),
                object : ApiObserver<QueryPrinterStatusResponse>(view) {
                    override fun onNext(response: QueryPrinterStatusResponse) {
                        try {
                            view.showPrinterStatus(response)
                        }catch(e: Exception){
                            AppUtils.reportError("/quickpay/yundian/queryPrinterStatus.svc",
                                QueryPrinterStatusReq(corpId, shopId, printerIds).toString(),e)
                        }
                    }
                },
                lifecycleProvider
            )
        }
    }


}
