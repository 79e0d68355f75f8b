/*
 * Searches group accounts page by page through ShopApi and hands the result to a
 * SelectGroupAccountsCallback view. The single method checks the network, shows loading, and
 * subscribes with an ApiObserver bound to the view and lifecycleProvider. In onNext it passes the
 * response to the view and reports any exception raised by that call.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.SelectGroupAccountsReq
import com.pelvatix.shop.data.protocol.response.SelectGroupAccountsResponse
import com.pelvatix.shop.presenter.view.SelectGroupAccountsCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class GroupAccountPresenter : BasePresenter<SelectGroupAccountsCallback>() {

    @Inject
    lateinit var orderService: ShopApi

    /**
     * 群账号查询
     * @param corpId 集团号
     * @param shopId 门店号
     * @param groupAccountName 搜索条件
     * @param pageNo 页号
     * @param pageSize 页量
     */
    fun selectGroupAccounts(
        corpId: String,
        shopId: String?,
        groupAccountName: String?,
        pageNo: Int,
        pageSize: Int
    ) {
        // shopId and groupAccountName may be null and are forwarded unchanged; pageNo and pageSize
        // go through as given, with no range check here.
        if (checkNetwork()) {
            view.showLoading()
            CommonUtils.subscribeWithLifecycle(
                orderService.queryGroupAccounts(corpId, shopId, groupAccountName, pageNo, pageSize),
                object : ApiObserver<SelectGroupAccountsResponse>(view) {
                    override fun onNext(response: SelectGroupAccountsResponse) {
                        try {
                            view.onGroupAccountsLoaded(response)
                        } catch (e: Exception) {
                            // The logged request is rebuilt from the same five arguments, in the
                            // order they were sent.
                            AppUtils.reportError(
                                "/auth/loginConfirm.svc",
                                SelectGroupAccountsReq(
                                    corpId,
                                    shopId,
                                    groupAccountName,
                                    pageNo,
                                    pageSize
                                ).toString(),
                                e
                            )
                        }
                    }
                },
                lifecycleProvider
            )
        }
    }

}
