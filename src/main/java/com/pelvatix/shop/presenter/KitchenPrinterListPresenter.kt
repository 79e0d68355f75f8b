/*
 * Fetches the kitchen printer list for a group and shop and passes it to a ShopKitchenPrinterView.
 * A call checks the network, shows loading, builds the queryKitchenPrinters stream, and subscribes
 * to it through CommonUtils with lifecycleProvider. The observer then hands the response to
 * showKitchenPrinters.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.QueryKitchenPrinterListReq
import com.pelvatix.shop.data.protocol.response.QueryKitchenPrinterListResponse
import com.pelvatix.shop.presenter.view.ShopKitchenPrinterView
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils

class KitchenPrinterListPresenter : BasePresenter<ShopKitchenPrinterView>() {

    /**
     * Must be assigned before queryKitchenPrinterList. Reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderService: ShopApi

    //厨打打印机列表查询
    fun queryKitchenPrinterList(groupID: String, shopID: String, ty: String?) {
        // Offline calls return here, before showLoading, so no indicator is left showing.
        if (!checkNetwork()) return
        view.showLoading()
        // ty may be null and is forwarded unchanged. The same value is later copied into the
        // report request.
        val observable = orderService.queryKitchenPrinters(groupID, shopID, ty)
        // Passing lifecycleProvider hands the subscription to CommonUtils, so no Disposable is
        // kept in this class.
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<QueryKitchenPrinterListResponse>(view) {
            override fun onNext(t: QueryKitchenPrinterListResponse) {
                // Rendering failures are reported with groupID, shopID and ty rather than
                // rethrown.
                try {
                    view.showKitchenPrinters(t)
                } catch (e: Exception) {
                    // QueryKitchenPrinterListReq is rebuilt from the three call arguments only to
                    // give the report its context string.
                    AppUtils.reportError("/deptapi/queryKitchenPrinterList.svc", QueryKitchenPrinterListReq(groupID, shopID, ty).toString(), e)
                }
            }
        }, lifecycleProvider)
    }
}
