/*
 * Fetches one page of a group's message accounts together with their permission data and passes it
 * to the view's showEquity. It returns early when checkNetwork() fails and shows loading before
 * the call. Any exception thrown by the view is reported with the request parameters.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.provider.account.QryMessageAccountListWithPermissionRes
import com.pelvatix.provider.account.QueryFsmSettleUnitReq
import com.pelvatix.shop.presenter.view.ShopEquityView
import com.pelvatix.shop.service.ShopApi
import javax.inject.Inject

//消息账号管理
class MessageAccountPresenter : BasePresenter<ShopEquityView>() {

    @Inject
    lateinit var orderService: ShopApi

    fun queryMessageAccounts(groupId: String, pageNo: Int, pageSize: Int) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        // The second argument is always null here; pageNo and pageSize are forwarded unchanged, so
        // paging is fully up to the caller.
        orderService.queryMessageAccountsWithPermission(groupId, null, pageNo, pageSize)
                .subscribeWithLifecycle(object : ApiObserver<QryMessageAccountListWithPermissionRes>(view) {
                    override fun onNext(records: QryMessageAccountListWithPermissionRes) {
                        try {
                            view.showEquity(records)
                        } catch (e: Exception) {
                            // The report object is built from groupId, the same null and the
                            // paging values, so it matches the call above.
                            AppUtils.reportError("/equity/qryMessageAccountListWithPermission.svc", QueryFsmSettleUnitReq(groupId, null, pageNo, pageSize).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
