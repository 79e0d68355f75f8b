/*
 * Adds, updates and deletes tables, and queries area groups for a shop. Each Boolean result goes
 * to its own view method: add to setAreaVisible, update to setAreaEnabled and delete to
 * setAreaLoading. The area query passes its whole response to onAreaGroupLoaded. All four methods
 * use the base.util subscribeWithLifecycle extension with lifecycleProvider, and each reports view
 * exceptions under its own endpoint with a request rebuilt from its arguments.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.shop.data.protocol.request.AddOneTableReq
import com.pelvatix.shop.data.protocol.request.DeleteTablesReq
import com.pelvatix.shop.data.protocol.request.QueryGroupbyAreaReq
import com.pelvatix.shop.data.protocol.request.UpdateOneTableReq
import com.pelvatix.shop.data.protocol.response.QueryGroupbyAreaResponse
import com.pelvatix.shop.presenter.view.GroupbyAreaFullCallback
import com.pelvatix.shop.service.ShopApi

/**
 * Presenter for table and area calls. Each method checks the network, calls one ShopApi endpoint
 * and hands the result to a GroupbyAreaFullCallback view.
 */
class TableEditPresenter : BasePresenter<GroupbyAreaFullCallback>() {
    /**
     * Must be assigned before any method runs, because reading an unset lateinit property throws.
     */
    lateinit var orderService: ShopApi

    /**
     * All five arguments are non-null and sent in the given order. status is passed as text
     * without any check.
     */
    fun addOneTable(shopId: String, deviceId: String, deviceName: String, deviceType: String, status: String) {
        // An offline check returns here, before showLoading, so no request is made and no loading
        // state is shown.
        if (!checkNetwork()) return
        view.showLoading()
        orderService.addOneTable(shopId, deviceId, deviceName, deviceType, status)
            .subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
                override fun onNext(data: Boolean) {
                    // An exception from the view callback is caught and reported instead of
                    // thrown. The report rebuilds the request from the same arguments, so it
                    // carries the inputs that produced the failure.
                    try {
                        view.setAreaVisible(data)
                    } catch (e: Exception) {
                        AppUtils.reportError("/deptapi/addOneTable.svc", AddOneTableReq(shopId, deviceId, deviceName, deviceType, status).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }

    /**
     * An update adds operatorId and operatorName to the table fields but has no status parameter.
     */
    fun updateOneTable(shopId: String, deviceId: String, deviceName: String, deviceType: String, operatorId: String, operatorName: String) {
        if (!checkNetwork()) return
        view.showLoading()
        orderService.updateOneTable(shopId, deviceId, deviceName, deviceType, operatorId, operatorName)
            .subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
                override fun onNext(data: Boolean) {
                    try {
                        // Update results go to setAreaEnabled, so the view can tell an update
                        // apart from an add or a delete.
                        view.setAreaEnabled(data)
                    } catch (e: Exception) {
                        AppUtils.reportError("/deptapi/updateOneTable.svc", UpdateOneTableReq(shopId, deviceId, deviceName, deviceType, operatorId, operatorName).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }

    /**
     * references is sent with shopId as given; this method neither parses nor checks it.
     */
    fun queryGroupbyArea(shopId: String, references: String) {
        if (!checkNetwork()) return
        view.showLoading()
        orderService.queryAreaGroups(shopId, references)
            .subscribeWithLifecycle(object : ApiObserver<QueryGroupbyAreaResponse>(view) {
                override fun onNext(data: QueryGroupbyAreaResponse) {
                    try {
                        // Errors from onAreaGroupLoaded are reported with shopId and references,
                        // the two values that were queried.
                        view.onAreaGroupLoaded(data)
                    } catch (e: Exception) {
                        AppUtils.reportError("/deptapi/queryGroupbyArea.svc", QueryGroupbyAreaReq(shopId, references).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }

    /**
     * A delete identifies the table by itemId and sends operatorId with it; no name or type is
     * sent.
     */
    fun deleteOneTable(shopId: String, itemId: String, operatorId: String) {
        if (!checkNetwork()) return
        view.showLoading()
        orderService.deleteOneTable(shopId, itemId, operatorId)
            .subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
                override fun onNext(data: Boolean) {
                    try {
                        view.setAreaLoading(data)
                    } catch (e: Exception) {
                        // The report uses DeleteTablesReq with the same three values sent to
                        // deleteOneTable.
                        AppUtils.reportError("/deptapi/deleteOneTable.svc", DeleteTablesReq(shopId, itemId, operatorId).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }
}
