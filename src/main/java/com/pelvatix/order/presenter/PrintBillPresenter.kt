/*
 * Reads and saves the bill templates a printer uses. getTemplateList converts each
 * Printer.Template into a TemplateListResponse.TemplateDto before the view receives it.
 * setTemplate sends the add list and the remove list in one request and passes the Boolean result
 * to the view. Both methods show loading after the network check and subscribe with
 * mLifecycleProvider.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.model.Printer
import com.pelvatix.order.data.protocol.request.SetTemplateReq
import com.pelvatix.order.data.protocol.response.TemplateListResponse
import com.pelvatix.order.presenter.view.PrintBillView
import javax.inject.Inject

/**
 * The bill templates a printer prints, each with its number of copies.
 */
class PrintBillPresenter : BasePresenter<PrintBillView>() {

    @Inject
    lateinit var orderService: OrderApiService

    /**
     * The shop's templates, with ids and copies as the text the screen keeps and sends back.
     */
    fun getTemplateList(groupId: String, shopId: String) {
        if (!checkNetwork()) {
            return
        }
        getView().showLoading()
        orderService.queryPrinterTemplates(groupId, shopId)
                .subscribeWithLifecycle(object : ApiObserver<List<Printer.Template>>(getView()) {
                    override fun onNext(list: List<Printer.Template>) {
                        // templateID and times are converted with ?.toString(), so null stays
                        // null, and the third and fourth DTO fields are set to null. For example,
                        // templateID 12 and times 2 become "12" and "2". An empty list gives a
                        // response with no items.
                        getView().onTemplateListLoaded(TemplateListResponse(list.map {
                            TemplateListResponse.TemplateDto(it.templateID?.toString(), it.templateName, null, null, it.times?.toString())
                        }))
                    }
                }, mLifecycleProvider)
    }

    /**
     * addList and removeList go to the service together in one call; nothing here checks that they
     * are non-empty or share no entries, and printerId may be null.
     */
    fun setTemplate(groupId: String, shopId: String, printerId: String?, addList: ArrayList<SetTemplateReq.TemplateAndTimes>,
                    removeList: ArrayList<SetTemplateReq.TemplateAndTimes>) {
        if (!checkNetwork()) {
            return
        }
        getView().showLoading()
        orderService.setTemplate(groupId, shopId, printerId, addList, removeList)
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(getView()) {
                    override fun onNext(result: Boolean) {
                        getView().onSaveResult(result)
                    }
                }, mLifecycleProvider)
    }
}
