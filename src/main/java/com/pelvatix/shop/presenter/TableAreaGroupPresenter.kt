/*
 * Queries table areas for one shop, grouped by a type value, and hands the result to a
 * GroupbyAreaCallback. The call is skipped without network and shows loading first. An exception
 * thrown by the view is reported together with the shopId and type.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.shop.data.protocol.request.QueryGroupbyAreaReq
import com.pelvatix.shop.data.protocol.response.QueryGroupbyAreaResponse
import com.pelvatix.shop.presenter.view.GroupbyAreaCallback
import com.pelvatix.shop.service.ShopApi

class TableAreaGroupPresenter : BasePresenter<GroupbyAreaCallback>() {
    lateinit var orderService: ShopApi
    fun loadGroupbyArea(shopId: String, type: String) {
        if (!checkNetwork())
            return
        view.showLoading()
        // The error report names the queryTableAreaByShopId endpoint and rebuilds
        // QueryGroupbyAreaReq from the same shopId and type.
        subscribeWithLifecycle<QueryGroupbyAreaResponse>(orderService.queryAreaGroups(shopId, type),
                object : ApiObserver<QueryGroupbyAreaResponse>(view) {
                    override fun onNext(t: QueryGroupbyAreaResponse) {
                        try {
                            view.onGroupbyAreaLoaded(t)
                        } catch (e: Exception) {
                            AppUtils.reportError("/deptapi/queryTableAreaByShopId.svc", QueryGroupbyAreaReq(shopId, type).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
