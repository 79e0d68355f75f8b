/*
 * Queries equity bills and message accounts and hands each response to a ShopEquityBillView. Both
 * methods follow the same path: return early when checkNetwork fails, show loading, subscribe to a
 * ShopApi call bound to the lifecycleProvider, and deliver the result in onNext. The two methods
 * share only the injected orderService and the view, so they can be called in any order. An
 * exception thrown while the view renders is caught and reported with the endpoint path and a
 * request object's text.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.provider.account.QryMessageAccountListWithPermissionRes
import com.pelvatix.provider.account.QueryFsmSettleUnitReq
import com.pelvatix.shop.data.protocol.request.MessageEquityBillListQryReq
import com.pelvatix.shop.data.protocol.response.MessageEquityBillListQryRes
import com.pelvatix.shop.presenter.view.ShopEquityBillView
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class MessageEquityPresenter : BasePresenter<ShopEquityBillView>() {

    @Inject
    lateinit var orderService: ShopApi

    /**
     * startDate and endDate are the only non-null parameters; the six other filters may be null
     * and are forwarded unchanged, in this order, to queryEquityBills.
     */
    fun queryEquityBillList(groupId: String?, settleOrderId: String?, memberId: String?, mobile: String?,
                            accountID: String?, settleUnitID: String?, startDate: String, endDate: String) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(orderService.queryEquityBills(groupId, settleOrderId, memberId,
                mobile, accountID, settleUnitID, startDate, endDate),
                object : ApiObserver<MessageEquityBillListQryRes>(view) {
                    override fun onNext(result: MessageEquityBillListQryRes) {
                        try {
                            view.showEquityBills(result)
                        } catch (e: Exception) {
                            // The report rebuilds a request from the same eight arguments in the
                            // same order, so the log shows exactly the values given to
                            // queryEquityBills.
                            AppUtils.reportError("/equity/messageEquityBillListQry.svc", MessageEquityBillListQryReq(groupId, settleOrderId, memberId,
                                    mobile, accountID, settleUnitID, startDate, endDate).toString(), e)
                        }

                    }
                }, lifecycleProvider)
    }

    /**
     * page and pageSize go straight to the service with no bounds check, and the response is
     * delivered through showEquity rather than showEquityBills.
     */
    fun queryMessageAccountList(groupId: String?, hallList: String?, page: Int, pageSize: Int) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(orderService.queryMessageAccountsWithPermission(groupId, hallList, page, pageSize),
                object : ApiObserver<QryMessageAccountListWithPermissionRes>(view) {
                    override fun onNext(result: QryMessageAccountListWithPermissionRes) {
                        try {
                            view.showEquity(result)
                        } catch (e: Exception) {
                            AppUtils.reportError("/equity/qryMessageAccountListWithPermission.svc", QueryFsmSettleUnitReq(groupId, null, page, pageSize).toString(), e)
                        }

                    }
                }, lifecycleProvider)
    }
}
