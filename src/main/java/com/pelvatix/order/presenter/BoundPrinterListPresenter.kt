/*
 * Drives a printer-settings view: each method calls one OrderApiService endpoint under
 * lifecycleProvider and hands the reply to a BoundPrinterListView callback. Every method except
 * refreshTemplateSelection first checks the network. Template loading is a two-step chain:
 * loadTemplateList turns the supported templates into options, then refreshTemplateSelection
 * fetches the current ticket font and marks the matching option before the view gets the list. The
 * options list is changed in place, so the view receives the same instance that was built.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.response.QueryShopAuthorizeResponse
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.model.Printer
import com.pelvatix.order.data.protocol.request.QueryShopAuthorizeReq
import com.pelvatix.order.data.protocol.response.QueryCurrentTicketFontResponse
import com.pelvatix.order.data.protocol.response.QueryTemplateSupportListResponse
import com.pelvatix.order.ui.widget.PrinterTemplateSelectPopup.Options
import com.pelvatix.order.view.BoundPrinterListView
import javax.inject.Inject

class BoundPrinterListPresenter : BasePresenter<BoundPrinterListView>() {
    @Inject
    lateinit var orderService: OrderApiService

    /**
     * Selection is moved, not added: only the first option already selected is cleared, then the
     * first option whose label equals templateName is selected. Example: labels [A, B] with A
     * selected and templateName B end with A off and B on. A templateName that matches no label
     * leaves nothing selected.
     */
    fun refreshTemplateSelection(options: List<Options.Option>) {
        CommonUtils.subscribeWithLifecycle(orderService.queryCurrentTicketFont(), object : ApiObserver<QueryCurrentTicketFontResponse>(view) {
            override fun onNext(t: QueryCurrentTicketFontResponse) {
                options.find { it.selected }?.apply { selected = false }
                val templateName = t.templateName

                options.find { it.label == templateName }?.apply { selected = true }
                view.onBoundPrinterItemsLoaded(options)
            }
        }, lifecycleProvider)
    }

    fun loadBoundPrinters() {
        if (!checkNetwork()) return
        view.showLoading()
        // The base observer's handling runs first; then the view gets the list on success, or null
        // plus the throwable on error.
        CommonUtils.subscribeWithLifecycle(orderService.queryBoundPrinterList(), object : ApiObserver<List<Printer>>(view) {
            override fun onNext(t: List<Printer>) {
                super.onNext(t)
                view.onQueryBoundPrinerListResult(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onQueryBoundPrinerListResult(null, e)
            }
        }, lifecycleProvider)
    }

    /**
     * 获取模板样式
     */
    fun loadTemplateList() {
        if (!checkNetwork()) return

        // Null ids and names become empty strings, and a null template list gives an empty options
        // list that still goes through the selection refresh.
        CommonUtils.subscribeWithLifecycle(orderService.queryTemplateSupportList(),
                object : ApiObserver<QueryTemplateSupportListResponse>(view) {
                    override fun onNext(t: QueryTemplateSupportListResponse) {
                        val options = mutableListOf<Options.Option>()
                        t.templateList?.run {
                            map {
                                options.add(Options.Option(it.id ?: "", it.name ?: ""))
                            }
                        }
                        refreshTemplateSelection(options)
                    }
                }, lifecycleProvider)
    }

    fun checkPrinterBound(printerId: String?, mPrintChannel: String, act: ((arg: Boolean) -> Unit)?) {
        if (!checkNetwork()) return
        // act runs only when the service answers true; a false answer or a failed request never
        // invokes it.
        CommonUtils.subscribeWithLifecycle(orderService.savePrintTicketFont(printerId, mPrintChannel), object : ApiObserver<Boolean>(view) {
            override fun onNext(t: Boolean) {
                if (t) {
                    act?.invoke(t)
                }
            }
        }, lifecycleProvider)
    }

    fun loadAuthorizedShops(provinceCode: String, cityCode: String, districtCode: String?) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(orderService.queryShopAuthorize(provinceCode, cityCode, districtCode),
                object : ApiObserver<QueryShopAuthorizeResponse>(view) {
                    override fun onNext(response: QueryShopAuthorizeResponse) {
                        // An exception thrown by the view handler is caught here and reported with
                        // the request rebuilt from the same three codes.
                        try {
                            view.onShopAuthorizeLoaded(response)
                        } catch (e: Exception) {
                            AppUtils.reportError("/order/transformer/authorizedShopList.svc", QueryShopAuthorizeReq(provinceCode, cityCode, districtCode).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
