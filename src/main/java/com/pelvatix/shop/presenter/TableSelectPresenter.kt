/*
 * Runs one paged table query for an account and employee, and hands the response to
 * TableCallback.onTableLoaded. queryTable checks the network, shows loading, builds the ShopApi
 * stream, then subscribes through CommonUtils with lifecycleProvider. The observer catches view
 * exceptions and reports them with a request rebuilt from the same six arguments.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.QueryTableReq
import com.pelvatix.shop.data.protocol.response.QueryTableResponse
import com.pelvatix.shop.presenter.view.TableCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class TableSelectPresenter : BasePresenter<TableCallback>() {

    /**
     * Field-injected. queryTable reads it after the network check, so injection must happen first.
     */
    @Inject
    lateinit var orderService: ShopApi

    /**
     * beginNumber and queryCount are non-null Longs passed unchanged, so the caller decides
     * paging. No bounds are checked here.
     */
    fun queryTable(
        accountID: String?,
        employeeID: String?,
        accessToken: String?,
        betweenDate: String?,
        beginNumber: Long,
        queryCount: Long
    ) {
        if (!this.checkNetwork()) {
            return
        }
        view.showLoading()
        // The four String? values are forwarded even when null. The two Longs pass through
        // untouched: beginNumber 0 with queryCount 20 reaches the service as exactly 0 and 20.
        val flowable = orderService.queryTables(
            accountID,
            employeeID,
            accessToken,
            betweenDate,
            beginNumber,
            queryCount
        )
        val observer = object : ApiObserver<QueryTableResponse>(view) {
            override fun onNext(t: QueryTableResponse) {
                try {
                    view.onTableLoaded(t)
                }catch (e: java.lang.Exception){
                    val req=QueryTableReq(
                        accountID,
                        employeeID,
                        accessToken,
                        betweenDate,
                        beginNumber,
                        queryCount
                    )
                    AppUtils.reportError("/deptapi/queryTable.svc",req.toString(),e)
                }
            }
        }
        CommonUtils.subscribeWithLifecycle(flowable, observer, lifecycleProvider)
    }


}
