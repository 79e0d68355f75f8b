/*
 * Loads one page of tables matching an optional operator name, terminal type and number, and
 * passes the QueryTableResponse to a ShopTableListView. The view's loading state is shown only
 * after checkNetwork succeeds, and then the ShopApi call is subscribed through RxExt. If
 * showTableList throws, the exception is reported with a QueryTableReq rebuilt from the same six
 * arguments.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.ext.RxExt
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.QueryTableReq
import com.pelvatix.shop.data.protocol.response.QueryTableResponse
import com.pelvatix.shop.presenter.view.ShopTableListView
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class TableQueryPresenter : BasePresenter<ShopTableListView>() {
    @Inject
    lateinit var orderService: ShopApi

    /**
     * The three filter strings may be null and are passed through unchanged. Here page and
     * pageSize are Long, while the other paging presenters use Int.
     */
    fun queryTable(
        token: String,
        operatorName: String?,
        terminalType: String?,
        number: String?,
        page: Long,
        pageSize: Long
    ) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        RxExt.subscribeWithLifecycle(
            orderService.queryTables(token, operatorName, terminalType, number, page, pageSize),
            object : ApiObserver<QueryTableResponse>(view) {
                override fun onNext(t: QueryTableResponse) {
                    try {
                        view.showTableList(t)
                    } catch (e: Exception) {
                        AppUtils.reportError("/deptapi/queryTable.svc", QueryTableReq(
                            token,
                            operatorName,
                            terminalType,
                            number,
                            page,
                            pageSize
                        ).toString(), e)
                    }
                }
            }, lifecycleProvider
        )
    }
}
