/*
 * Saves a kitchen printer setting through ShopApi and shows the Boolean result on a
 * ShopFilterFlagView. setKitchenPrinter checks the network, shows loading and subscribes with the
 * lifecycleProvider; the anonymous observer forwards onNext to a private handleResult helper.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.DeUpdateCashDeskPrinterReq
import com.pelvatix.shop.presenter.view.ShopFilterFlagView
import com.pelvatix.shop.service.ShopApi

class KitchenPrinterPresenter : BasePresenter<ShopFilterFlagView>() {
    lateinit var orderService: ShopApi

    /**
     * 设置厨房分单打印机
     */
    fun setKitchenPrinter(shopId: String, groupId: String, name: String, brand: String,
                          model: String, printType: String, type: String, connectPath: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        // All eight arguments are passed through unchanged; connectPath is the only nullable one
        // and may be null.
        CommonUtils.subscribeWithLifecycle(
                orderService.setKitchenPrinter(shopId, groupId, name, brand, model, printType,
                        type, connectPath),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(res: Boolean) = handleResult(res)

                    // Forwards the result to setFilterActive and, if that throws, reports the
                    // endpoint path with a DeUpdateCashDeskPrinterReq built from the same eight
                    // arguments.
                    private fun handleResult(res: Boolean){
                        try {
                            view.setFilterActive(res)
                        } catch (e: Exception) {
                            AppUtils.reportError("/quickpay/setKitchenPrinter.svc", DeUpdateCashDeskPrinterReq(shopId,
                                    groupId, name, brand, model, printType, type, connectPath).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

}
