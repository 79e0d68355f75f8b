/*
 * Loads one page of account records for a shop and hands it to an AccountView. queryAccount passes
 * its nine arguments straight to OrderApiService.queryAccountList and subscribes an ApiObserver
 * tied to the view and the presenter's lifecycleProvider. The emitted response goes to
 * showAccount.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.QueryAccountReq
import com.pelvatix.order.data.protocol.response.QueryAccountResponse
import com.pelvatix.order.view.AccountView
import java.util.ArrayList
import javax.inject.Inject

class AccountPresenter : BasePresenter<AccountView>() {

    /**
     * This field is injected. It must be set before queryAccount runs, because reading a lateinit
     * property early throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderService: OrderApiService

    fun queryAccount(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, shopIDList: ArrayList<String>?, accountFrom: String?, pageNo: Long, pageSize: Long) {
        // When checkNetwork returns false, no request is made and the view is not called.
        if (!checkNetwork()) {
            return
        }
        val observer = object : ApiObserver<QueryAccountResponse>(view) {
            override fun onNext(response: QueryAccountResponse) {
                try {
                    view.showAccount(response)
                } catch (e: Exception) {
                    // A failure inside showAccount is caught here rather than escaping onNext. The
                    // arguments are rebuilt as a QueryAccountReq only to give the report their
                    // text.
                    AppUtils.reportError("/account/queryAccount.svc", QueryAccountReq(groupID, shopID, deviceInfo, employee, shopInfo, shopIDList, accountFrom, pageNo, pageSize).toString(), e)
                }
            }
        }
        orderService.queryAccountList(groupID, shopID, deviceInfo, employee, shopInfo, shopIDList, accountFrom, pageNo, pageSize)
                .subscribeWithLifecycle(observer, lifecycleProvider)
    }

}
