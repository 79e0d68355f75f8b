/*
 * Loads the recharge invoice list for an InvoiceView. The one query method checks the network and
 * calls OrderApiService with the filter values in order. It then hands the response to the view
 * and reports any view exception under the endpoint path.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.QueryRechargeInvoiceListReq
import com.pelvatix.order.data.protocol.response.QueryRechargeInvoiceListResponse
import com.pelvatix.order.view.InvoiceView
import javax.inject.Inject

class RechargeInvoicePresenter : BasePresenter<InvoiceView>() {

    @Inject
    lateinit var orderService: OrderApiService

    /**
     * The two invoice dates are Long values, passed unchanged to the service and to the reported
     * request.
     */
    fun queryRechargeInvoiceList(timeType: String, groupId: String, orderId: String, allianceId: String,
                                 taxNo: String, companyName: String, dataSource: String, invoiceStartDate: Long, invoiceEndDate: Long) {
        // With no network nothing is sent and the view receives no callback.
        if (!checkNetwork()) {
            return
        }
        orderService.queryRechargeInvoiceList(timeType, groupId, orderId, allianceId, taxNo, companyName, dataSource, invoiceStartDate, invoiceEndDate)
                .subscribeWithLifecycle(object : ApiObserver<QueryRechargeInvoiceListResponse>(getView()) {
                    override fun onNext(invoiceListRes: QueryRechargeInvoiceListResponse) {
                        try {
                            getView().onInvoiceListLoaded(invoiceListRes)
                        } catch (e: Exception) {
                            // If the view throws, a QueryRechargeInvoiceListReq is rebuilt from
                            // the same nine arguments in the same order, so the report shows what
                            // was requested.
                            AppUtils.reportError("/equityaccount/queryRechargeInvoiceList.svc",
                                    QueryRechargeInvoiceListReq(timeType, groupId, orderId, allianceId, taxNo, companyName, dataSource, invoiceStartDate, invoiceEndDate).toString(), e)
                        }
                    }
                }, mLifecycleProvider)
    }
}
