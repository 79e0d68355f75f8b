/*
 * Loads the print templates of a shop and applies a template to chosen printers and categories,
 * reporting both outcomes to a TemplateListCallback. Each method returns early when checkNetwork
 * fails, shows loading, subscribes to a ShopApi call bound to lifecycleProvider, and forwards the
 * result to the view. A failure inside the view callback is caught and reported with a request
 * rebuilt from the method's arguments. The two methods share only the injected orderService.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.SetTemplateReq
import com.pelvatix.shop.data.protocol.request.ShopPrinterListReq
import com.pelvatix.shop.data.protocol.response.TemplateListResponse
import com.pelvatix.shop.presenter.view.TemplateListCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import java.util.ArrayList
import javax.inject.Inject

class PrinterTemplatePresenter:BasePresenter<TemplateListCallback>(){

    /**
     * Filled by injection; being lateinit, calling either method before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderService: ShopApi

    fun getTemplateList(groupId: String?, shopId: String) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(orderService.queryTemplateList(groupId,shopId),
                object : ApiObserver<TemplateListResponse>(view) {
                    override fun onNext(result: TemplateListResponse) {
                        try {
                            view.onTemplateListLoaded(result)
                        } catch (e: Exception) {
                            AppUtils.reportError("/quickpay/yundian/templateList.svc", ShopPrinterListReq(groupId,shopId).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * All five arguments are non-null; the two ID lists are handed to setTemplate and, on a view
     * failure, to SetTemplateReq as the same references.
     */
    fun setTemplate(groupId:String, shopId:String,templateId:String,printerIDs:ArrayList<String>,categoryIDs:ArrayList<String>) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(orderService.setTemplate(groupId, shopId,templateId,printerIDs,categoryIDs),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(result: Boolean) {
                        try {
                            // The Boolean outcome is passed on as-is; this presenter takes no
                            // action of its own when it is false.
                            view.setTemplateEnabled(result)
                        } catch (e: Exception) {
                            AppUtils.reportError("/quickpay/yundian/templateList.svc", SetTemplateReq(groupId, shopId,templateId,printerIDs,categoryIDs).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
