/*
 * Creates a linked settlement account from a shop name, or updates one with an org ID and group
 * name. Both methods follow one order: network check, showLoading, a ShopApi call, then
 * CommonUtils.subscribeWithLifecycle with an observer. That observer's onNext catches view errors
 * and reports them under the matching endpoint.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.AddFsmSettleUnitByNameReq
import com.pelvatix.shop.data.protocol.request.UpdateFsmSettleUnitReq
import com.pelvatix.shop.presenter.view.SwitchCallback
import com.pelvatix.shop.service.ShopApi

/**
 * Both methods send the server's Boolean to setSwitchOn, so the callback alone does not show which
 * call produced it.
 */
class SettleUnitEditPresenter : BasePresenter<SwitchCallback>() {
    /**
     * Not injected. It has to be assigned before either method runs, or the first read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderService: ShopApi

    /**
     * 根据门店名称新增关联账户
     */
    fun addSettleUnitByName(shopId: String, shopName: String) {
        // Creates the linked account from shopId and shopName. Neither value is checked here.
        if (!checkNetwork()) return
        // Shown only after the network check passes, so an offline call leaves the view untouched.
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.addFsmSettleUnitByName(shopId, shopName),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(res: Boolean) {
                        try {
                            view.setSwitchOn(res)
                        } catch (e: Exception) {
                            // The report rebuilds the request from shopId and shopName, the same
                            // pair sent to addFsmSettleUnitByName.
                            AppUtils.reportError("/settle/addFsmSettleUnitByName.svc",
                                    AddFsmSettleUnitByNameReq(shopId, shopName).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * 更新关联账户
     */
    fun updateSettleUnit(shopId: String, orgId: String, groupName:String) {
        if (!checkNetwork()) return
        view.showLoading()
        // orgId and groupName travel with shopId. None of the three is validated before sending.
        CommonUtils.subscribeWithLifecycle(
                orderService.updateFsmSettleUnit(shopId, orgId, groupName),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(res: Boolean) {
                        try {
                            // Exceptions from setSwitchOn are reported with the update endpoint
                            // and the three arguments.
                            view.setSwitchOn(res)
                        } catch (e: Exception) {
                            AppUtils.reportError("/settle/updateFsmSettleUnit.svc", UpdateFsmSettleUnitReq(shopId, orgId,
                                    groupName).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }


}
