/*
 * Loads the list of rights for a role within a shop. It shows loading, subscribes to
 * queryRightList with lifecycleProvider, and passes the response to onRightListLoaded, reporting
 * any exception that callback throws.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.shop.data.protocol.request.DeleteRoleReq
import com.pelvatix.shop.data.protocol.response.QueryRightListResponse
import com.pelvatix.shop.presenter.view.RightListCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class RightPresenter : BasePresenter<RightListCallback>() {
    @Inject
    lateinit var orderService: ShopApi

    /**
     * Both IDs are nullable and passed straight through. When checkNetwork() fails, nothing is
     * requested and showLoading is not called.
     */
    fun queryRightList(shopId: String?, roleId: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(orderService.queryRightList(shopId, roleId),
            object : ApiObserver<QueryRightListResponse>(view) {
                override fun onNext(response: QueryRightListResponse) {
                    try {
                        view.onRightListLoaded(response)
                    } catch (e: Exception) {
                        AppUtils.reportError("/empapi/queryRightList.svc", DeleteRoleReq(shopId, roleId).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }
}
