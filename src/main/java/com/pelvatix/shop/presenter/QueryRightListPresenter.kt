/*
 * Loads the right list for a shop, with an optional group ID, and passes the
 * QueryRightListResponse to a RightDetailCallback view. queryRightList checks the network, shows
 * loading, and subscribes to orderService.queryRightList with the lifecycleProvider.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.DeleteRoleReq
import com.pelvatix.shop.data.protocol.response.QueryRightListResponse
import com.pelvatix.shop.presenter.view.RightDetailCallback
import com.pelvatix.shop.service.ShopApi

class QueryRightListPresenter: BasePresenter<RightDetailCallback>() {
    lateinit var orderService: ShopApi

    /**
     * 查询权限细节列表
     */
    fun queryRightList(shopId: String, groupId: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.queryRightList(shopId, groupId),
                object : ApiObserver<QueryRightListResponse>(view) {
                    override fun onNext(res: QueryRightListResponse) {
                        try {
                            view.onRightDetailLoaded(res)
                        } catch (e: Exception) {
                            // If onRightDetailLoaded throws, the exception is reported with the
                            // endpoint path and a DeleteRoleReq built from shopId and the nullable
                            // groupId.
                            AppUtils.reportError("/empapi/queryRightList.svc", DeleteRoleReq(shopId, groupId).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
