/*
 * Fetches a page of a shop's tables, showing loading first and passing the response to showTables.
 * An exception inside showTables is reported with a QueryTableReq rebuilt from the same six
 * arguments.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.shop.data.protocol.request.QueryTableReq
import com.pelvatix.shop.data.protocol.response.QueryTableResponse
import com.pelvatix.shop.presenter.view.ShopTableView
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class TablePresenter : BasePresenter<ShopTableView>() {

    @Inject
    lateinit var orderService: ShopApi

    /**
     * pageIndex and pageSize are Long here, and groupId, order and search are nullable. All are
     * forwarded unchanged, with no defaulting or range check in this method.
     */
    fun queryTable(shopId: String, groupId: String?, order: String?, search: String?, pageIndex: Long, pageSize: Long) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(
            orderService.queryTables(shopId, groupId, order, search, pageIndex, pageSize),
            object : ApiObserver<QueryTableResponse>(view) {
                override fun onNext(response: QueryTableResponse) {
                    try {
                        view.showTables(response)
                    } catch (e: Exception) {
                        AppUtils.reportError("/deptapi/queryTable.svc", QueryTableReq(shopId, groupId, order, search, pageIndex, pageSize).toString(), e)
                    }
                }
            },
            lifecycleProvider
        )
    }
}
