/*
 * Requests the role list for a token and shows it on a ShopQueryRoleView. After the network check,
 * the view enters its loading state, the ShopApi call is subscribed with lifecycleProvider, and
 * the result goes to showRoles. An exception from showRoles is caught so it does not propagate out
 * of onNext, and it is reported with a QueryRoleReq built from the token.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.ext.RxExt
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.QueryRoleReq
import com.pelvatix.shop.data.protocol.response.QueryRoleResponse
import com.pelvatix.shop.presenter.view.ShopQueryRoleView
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class RoleQueryPresenter : BasePresenter<ShopQueryRoleView>() {
    @Inject
    lateinit var orderService: ShopApi

    fun queryRole(
        token: String
    ) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        RxExt.subscribeWithLifecycle(
            orderService.queryRoleList(token),
            object : ApiObserver<QueryRoleResponse>(view) {
                override fun onNext(t: QueryRoleResponse) {
                    try {
                        view.showRoles(t)
                    } catch (e: Exception) {
                        AppUtils.reportError("/empapi/queryRole.svc", QueryRoleReq(token).toString(), e)
                    }
                }
            }, lifecycleProvider
        )
    }
}
