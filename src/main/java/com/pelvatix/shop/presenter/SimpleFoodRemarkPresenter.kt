/*
 * Adds or updates a food remark and reports each Boolean result to a ShopStateView. Both methods
 * check the network, show loading and subscribe with the lifecycleProvider, passing null as the
 * final argument of the service call and of the rebuilt request used in error reports. The add
 * result goes to setGrouped and the update result to setFocused.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.AddFoodRemarkReq
import com.pelvatix.shop.data.protocol.request.UpdateFoodRemarkReq
import com.pelvatix.shop.presenter.view.ShopStateView
import com.pelvatix.shop.service.ShopApi

class SimpleFoodRemarkPresenter: BasePresenter<ShopStateView>() {
    lateinit var orderService: ShopApi

    /**
     * 简单添加菜品做法
     */
    fun addSimpleFoodRemark(shopId: String, groupId: String, foodId: String, remarkId: String, remarkName: String) {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.addFoodRemark(shopId, groupId, foodId, remarkId, remarkName, null),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(res: Boolean) {
                        try {
                            view.setGrouped(res)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/addFoodRemark.svc", AddFoodRemarkReq(shopId, groupId, foodId,
                                    remarkId, remarkName, null).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * 简单修改菜品做法
     */
    fun updateSimpleFoodRemark(shopId: String, groupId: String, foodId: String, remarkId: String,
                         remarkName: String, remarkPrice: String) {
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.updateFoodRemark(shopId, groupId, foodId, remarkId, remarkName, remarkPrice, null),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(res: Boolean) {
                        try {
                            view.setFocused(res)
                        } catch (e: Exception) {
                            // The report pairs the endpoint path with an UpdateFoodRemarkReq built
                            // from the same arguments, including the trailing null.
                            AppUtils.reportError(" /shopapi/updateFoodRemark.svc", UpdateFoodRemarkReq(shopId, groupId, foodId,
                                    remarkId, remarkName, remarkPrice, null).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

}
