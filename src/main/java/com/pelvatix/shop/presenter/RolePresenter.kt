/*
 * Loads the role list for one shop through ShopApi and passes it to a ShopRoleListView. The
 * request is skipped without network, and an exception from the view is reported with the shopId
 * wrapped in QueryRoleReq.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.shop.data.protocol.request.QueryRoleReq
import com.pelvatix.shop.data.protocol.response.QueryRoleResponse
import com.pelvatix.shop.presenter.view.ShopRoleListView
import com.pelvatix.shop.service.ShopApi

class RolePresenter : BasePresenter<ShopRoleListView>() {
    lateinit var orderService: ShopApi
    fun loadRole(shopId: String) {
        if (!checkNetwork())
            return
        view.showLoading()
        // The subscription is bound to lifecycleProvider, so delivery is tied to the lifecycle it
        // provides.
        subscribeWithLifecycle<QueryRoleResponse>(orderService.queryRoleList(shopId),
                object : ApiObserver<QueryRoleResponse>(view) {
                    override fun onNext(t: QueryRoleResponse) {
                        try {
                            view.showRoles(t)
                        } catch (e: Exception) {
                            AppUtils.reportError("/empapi/queryRole.svc", QueryRoleReq(shopId).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
