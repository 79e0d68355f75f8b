/*
 * Each method follows the same steps: it returns at once when checkNetwork fails, shows loading on
 * the view, and subscribes to a ShopApi call bound to lifecycleProvider. addTables and
 * queryGroupByArea pass their results to the view inside a try block and send any exception to
 * AppUtils.reportError with the endpoint path and the request rebuilt from the arguments.
 * refreshTables ignores its result.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.ext.RxExt
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.AddTablesReq
import com.pelvatix.shop.data.protocol.request.QueryGroupbyAreaReq
import com.pelvatix.shop.data.protocol.response.QueryGroupbyAreaResponse
import com.pelvatix.shop.presenter.view.GroupbyAreaStateCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

/**
 * Presenter for table areas on a GroupbyAreaStateCallback: adding tables, a refresh call and the
 * grouped area list.
 */
class BatchAddTablePresenter : BasePresenter<GroupbyAreaStateCallback>() {

    /**
     * Filled by injection; any method called before that throws
     * UninitializedPropertyAccessException when it reads this property.
     */
    @Inject
    lateinit var orderService: ShopApi

    /**
     * tableCount and maxPersonCount are strings and are forwarded unparsed, so this method does
     * not check empty or non-numeric values.
     */
    fun addTables(
        token: String,
        areaIdTable: String,
        operatorId: String,
        tableType: String,
        tableCount: String,
        maxPersonCount: String
    ) {
        // When offline, the method returns before showLoading, so no loading state appears and
        // nothing is sent.
        if (!checkNetwork()) {
            return
        }
        // Loading is shown before subscribing, so it is up before any result can arrive.
        view.showLoading()
        RxExt.subscribeWithLifecycle(
            orderService.addTables(
                token,
                areaIdTable,
                operatorId,
                tableType,
                tableCount,
                maxPersonCount
            ),
            object : ApiObserver<Boolean>(view) {
                override fun onNext(result: Boolean) {
                    try {
                        // The Boolean result goes straight to the view; a throw there is reported
                        // with the six arguments as an AddTablesReq.
                        view.setGroupbyAreaEnabled(result)
                    } catch (e: Exception) {
                        // The request is rebuilt only when reporting, from the same six arguments
                        // in the same order.
                        AppUtils.reportError(
                            "/deptapi/addTables.svc", AddTablesReq(
                                token, areaIdTable, operatorId, tableType, tableCount, maxPersonCount
                            ).toString(), e
                        )
                    }
                }
            }, lifecycleProvider
        )
    }

    /**
     * Only token and unionId are sent.
     */
    fun refreshTables(
        token: String,
        unionId: String
    ) {
        // Same offline guard as addTables: without a network nothing is shown or sent.
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        // The view is touched only through showLoading; onNext is empty, so there is no view call
        // that could throw and nothing to report.
        RxExt.subscribeWithLifecycle(
            orderService.updateGuide(token, unionId),
            object : ApiObserver<Boolean>(view) {
                // The result is ignored.
                override fun onNext(result: Boolean) {}
            }, lifecycleProvider
        )
    }

    /**
     * Loads the area groups for operatorId and hands the whole response to the view.
     */
    fun queryGroupByArea(
        token: String,
        operatorId: String
    ) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        RxExt.subscribeWithLifecycle(
            orderService.queryAreaGroups(token, operatorId),
            object : ApiObserver<QueryGroupbyAreaResponse>(view) {
                // Only the view call is guarded; its exception is reported and not rethrown, so it
                // stops here.
                override fun onNext(t: QueryGroupbyAreaResponse) {
                    try {
                        view.onGroupbyAreaListLoaded(t)
                    } catch (e: Exception) {
                        // The logged request holds only token and operatorId, which matches what
                        // was sent.
                        AppUtils.reportError(
                            "/deptapi/queryGroupbyArea.svc",
                            QueryGroupbyAreaReq(token, operatorId).toString(),
                            e
                        )
                    }
                }
            }, lifecycleProvider
        )
    }
}
