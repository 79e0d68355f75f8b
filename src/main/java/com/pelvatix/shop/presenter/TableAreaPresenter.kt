/*
 * Adds, deletes and updates a shop's table areas through ShopApi, turning each Boolean result into
 * a button state on a ButtonStateCallback. Every call stops early without network, shows loading
 * and subscribes with lifecycleProvider. A view exception is reported with the endpoint path and a
 * request object rebuilt from the call's arguments.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.shop.data.protocol.request.AddTableAreaReq
import com.pelvatix.shop.data.protocol.request.DeleteTableAreaReq
import com.pelvatix.shop.data.protocol.request.UpdateTableAreaReq
import com.pelvatix.shop.presenter.view.ButtonStateCallback
import com.pelvatix.shop.service.ShopApi

class TableAreaPresenter : BasePresenter<ButtonStateCallback>() {
    lateinit var orderService: ShopApi
    /**
     * The three strings go to the service unchanged; no field is validated or trimmed here.
     */
    fun addTableArea(shopId: String, areaName: String, areaScope: String) {
        if (!checkNetwork())
            return
        view.showLoading()
        subscribeWithLifecycle<Boolean>(orderService.addTableArea(shopId, areaName, areaScope),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(t: Boolean) {
                        try {
                            // The result of an add sets the primary button; delete and update both
                            // set the secondary one.
                            view.setPrimaryButtonEnabled(t)
                        } catch (e: Exception) {
                            AppUtils.reportError("/deptapi/addTableArea.svc", AddTableAreaReq(shopId, areaName, areaScope).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * Deletes by name and scope rather than by an area code, and the same three values go into
     * DeleteTableAreaReq for reporting.
     */
    fun deleteTableArea(shopId: String, areaName: String, areaScope: String) {
        if (!checkNetwork())
            return
        view.showLoading()
        subscribeWithLifecycle<Boolean>(orderService.deleteTableArea(shopId, areaName, areaScope),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(t: Boolean) {
                        try {
                            view.setSecondaryButtonEnabled(t)
                        } catch (e: Exception) {
                            AppUtils.reportError("/deptapi/deleteTableArea.svc", DeleteTableAreaReq(shopId, areaName, areaScope).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * Unlike add and delete, update also takes areaCode, placed second in both the service call
     * and UpdateTableAreaReq.
     */
    fun updateTableArea(shopId: String, areaCode: String, areaName: String, areaScope: String) {
        if (!checkNetwork())
            return
        view.showLoading()
        subscribeWithLifecycle<Boolean>(orderService.updateTableArea(shopId, areaCode, areaName, areaScope),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(t: Boolean) {
                        try {
                            view.setSecondaryButtonEnabled(t)
                        } catch (e: Exception) {
                            AppUtils.reportError("/deptapi/updateTableArea.svc", UpdateTableAreaReq(shopId, areaCode, areaName, areaScope).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
