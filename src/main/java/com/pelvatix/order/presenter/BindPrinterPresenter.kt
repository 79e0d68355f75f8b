package com.pelvatix.order.presenter

import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.model.Printer
import com.pelvatix.order.data.protocol.request.printer.AddPrinterReq
import com.pelvatix.order.data.protocol.response.QueryPrinterSupportListResponse
import com.pelvatix.order.data.protocol.response.ShopPrinterListResponse
import com.pelvatix.order.presenter.view.BindPrinterView
import javax.inject.Inject

/**
 * Binding a cloud printer by its SN and key: the supported makes, then the printer itself.
 */
class BindPrinterPresenter : BasePresenter<BindPrinterView>() {

    @Inject
    lateinit var orderService: OrderApiService

    fun queryPrinterSupportList() {
        if (!checkNetwork()) {
            return
        }
        getView().showLoading()
        orderService.querySupportPrinterList()
                .subscribeWithLifecycle(object : ApiObserver<List<Printer.Info>>(getView()) {
                    override fun onNext(list: List<Printer.Info>) {
                        getView().showPrinterTypes(QueryPrinterSupportListResponse(list.map {
                            QueryPrinterSupportListResponse.CloudPrinterDto(it.name, it.platform, it.code)
                        }))
                    }
                }, mLifecycleProvider)
    }

    fun addPrinter(groupId: String, shopId: String, printerId: String?, sn: String, key: String, name: String,
                   cardNo: String?, printerType: String, platform: String) {
        if (!checkNetwork()) {
            return
        }
        getView().showLoading()
        val printer = Printer.Info()
        printer.printerID = printerId
        printer.sn = sn
        printer.key = key
        printer.name = name
        printer.cardNO = cardNo
        printer.printerType = printerType
        printer.platform = platform
        orderService.addShopPrinter(AddPrinterReq(groupId, shopId, printer, null))
                .subscribeWithLifecycle(object : ApiObserver<ShopPrinterListResponse>(getView()) {
                    override fun onNext(result: ShopPrinterListResponse) {
                        getView().addPrinterSuccess(result)
                    }
                }, mLifecycleProvider)
    }
}
