/*
 * Loads printer templates for a shop and template type and shows them in a PrinterTemplateView,
 * after the network check and after showing the loading indicator. The list is delivered in
 * onNext, and a failure in the view is reported with a ShopPrinterListReq rebuilt from shopId and
 * type.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.model.Printer
import com.pelvatix.order.data.protocol.request.printer.ShopPrinterListReq
import com.pelvatix.order.view.PrinterTemplateView
import javax.inject.Inject

class PrinterTemplatePresenter : BasePresenter<PrinterTemplateView>() {
	@Inject
	lateinit var orderService: OrderApiService

	fun loadTemplates(shopId: String, type: String) {
		if (!checkNetwork())
			return
		view.showLoading()
		CommonUtils.subscribeWithLifecycle(
				orderService
						.queryPrinterTemplates(shopId, type),
				object : ApiObserver<List<Printer.Template>>(
						view
				) {
					// An empty list is passed to the view unchanged; no filtering or checking
					// happens here.
					override fun onNext(list: List<Printer.Template>) {
						try {
							view.showTemplates(list)
						} catch (e: Exception) {
							AppUtils.reportError("/quickpay/yundian/templateList.svc",
												 ShopPrinterListReq(shopId, type).toString(),
												 e)
						}
					}
					},
				lifecycleProvider
		)
	}
}
