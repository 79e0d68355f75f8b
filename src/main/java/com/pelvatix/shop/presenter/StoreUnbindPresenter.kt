/*
 * Lists shops filtered by group, shop, unit, status and area, and updates a shop's settlement unit
 * status through the injected ShopApi. queryShopList sends its response to showShopList, and
 * updateSettleUnit sends the server's Boolean to setListVisible. Both pass the stream, an observer
 * and lifecycleProvider to the imported subscribeWithLifecycle function. Both report a view
 * exception under their own endpoint instead of rethrowing it.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.QueryShopListReq
import com.pelvatix.shop.data.protocol.request.UpdateSettleUnitByshopIDsReq
import com.pelvatix.shop.data.protocol.response.QueryShopListsResponse
import com.pelvatix.shop.presenter.view.ShopListToggleView
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

/**
 * Lists shops and changes their settlement unit status.
 */
class StoreUnbindPresenter : BasePresenter<ShopListToggleView>() {

    /**
     * Field-injected ShopApi. Both methods read it only after checkNetwork passes.
     */
    @Inject
    lateinit var orderService: ShopApi

    /**
     * All filters are nullable and forwarded unchanged. Unlike updateSettleUnit, this query never
     * calls showLoading.
     */
    fun queryShopList(groupId: String?, shopId: String?, unitId: String?, status: String?, areaId: String?) {
        if (!checkNetwork()) return
        // The stream is passed as the first argument, not as a receiver, together with the
        // observer and lifecycleProvider.
        subscribeWithLifecycle(orderService.queryShopLists(groupId, shopId, unitId, status, areaId),
                object : ApiObserver<QueryShopListsResponse>(view) {
                    override fun onNext(result: QueryShopListsResponse) {
                        try {
                            view.showShopList(result)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/queryShopList.svc", QueryShopListReq(groupId, shopId, unitId, status, areaId).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * shopId, unitId and status are required; only groupId may be null.
     */
    fun updateSettleUnit(groupId: String?, shopId: String, unitId: String, status: String) {
        if (!checkNetwork()) return
        view.showLoading()
        // Only the status change for the given shopId and unitId is sent. A null groupId is
        // forwarded as null.
        subscribeWithLifecycle(orderService.updateSettleUnitByShopIds(groupId, shopId, unitId, status),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(result: Boolean) {
                        try {
                            // The Boolean result drives setListVisible.
                            view.setListVisible(result)
                        } catch (e: Exception) {
                            // A view failure is reported with the four request fields.
                            AppUtils.reportError("/shopapi/updateSettleUnitByshopIDs.svc", UpdateSettleUnitByshopIDsReq(groupId, shopId, unitId, status).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
