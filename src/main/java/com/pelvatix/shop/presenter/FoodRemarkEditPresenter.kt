/*
 * Sends delete, add and update calls for dish preparation remarks to ShopApi and routes each
 * Boolean reply to its own ShopToggleView method: delete to setChecked, add to setExpanded and
 * update to setSelected. Every method runs the same steps in the same order: network check, then
 * showLoading, then a subscription built from the service observable, an ApiObserver and
 * lifecycleProvider. The methods share only orderService, which must be assigned before the first
 * call. If a view callback throws, the exception is reported through AppUtils.reportError with the
 * endpoint and a request object rebuilt from that call's own arguments.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.AddFoodRemarkReq
import com.pelvatix.shop.data.protocol.request.DeleteFoodRemarkReq
import com.pelvatix.shop.data.protocol.request.UpdateFoodRemarkReq
import com.pelvatix.shop.presenter.view.ShopToggleView
import com.pelvatix.shop.service.ShopApi

/**
 * Presenter for deleting, adding and updating dish preparation remarks. Each method passes the
 * server's Boolean reply to a view callback.
 */
class FoodRemarkEditPresenter : BasePresenter<ShopToggleView>() {

    /**
     * Must be assigned before any method runs. Reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderService: ShopApi

    /**
     * 删除菜品做法
     */
    fun deleteFoodRemark(shopId: String, accountId: String, foodId: String, foodRemarkId: String?, accountName: String?) {
        // When checkNetwork() is false, the method returns before showLoading(), so no request is
        // sent and the view gets no callback.
        if (!checkNetwork()) return
        view.showLoading()
        // The observable, the observer and lifecycleProvider go to
        // CommonUtils.subscribeWithLifecycle together. lifecycleProvider is not declared in this
        // class, so it comes from BasePresenter.
        CommonUtils.subscribeWithLifecycle(
                orderService.deleteFoodRemark(shopId, accountId, foodId, foodRemarkId, accountName),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(res: Boolean) {
                        // An exception thrown by the view callback is caught here and reported
                        // with the endpoint and a request object rebuilt from the same arguments.
                        // It does not escape onNext.
                        try {
                            view.setChecked(res)
                        } catch (e: Exception) {
                            AppUtils.reportError("deleteFoodRemark.svc",
                                    DeleteFoodRemarkReq(shopId, accountId, foodId, foodRemarkId, accountName).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * 添加菜品做法
     */
    fun addFoodRemark(shopId: String, groupId: String, foodId: String, remarkId: String,
                      remarkName: String, remarkPrice: String?) {
        if (!checkNetwork()) return
        // showLoading runs only after the network check passes, so the view never enters a loading
        // state for a request that was not sent.
        view.showLoading()
        // remarkPrice is the only nullable argument, and it is passed to the service and to
        // AddFoodRemarkReq as given.
        CommonUtils.subscribeWithLifecycle(
                orderService.addFoodRemark(shopId, groupId, foodId, remarkId, remarkName, remarkPrice),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(res: Boolean) {
                        try {
                            // A reply of true and a reply of false both reach setExpanded, because
                            // the presenter does not branch on the value.
                            view.setExpanded(res)
                        } catch (e: Exception) {
                            // The report reuses all six arguments in call order, so the
                            // AddFoodRemarkReq string matches what was sent.
                            AppUtils.reportError("/shopapi/addFoodRemark.svc", AddFoodRemarkReq(shopId, groupId, foodId,
                                    remarkId, remarkName, remarkPrice).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * 修改菜品做法
     */
    fun updateFoodRemark(shopId: String, groupId: String, foodId: String, remarkId: String,
                         remarkName: String, remarkPrice: String, remarkUnit: String?) {
        // remarkUnit may be null. It is forwarded unchanged to the service and into the reported
        // request.
        if (!checkNetwork()) return
        view.showLoading()
        CommonUtils.subscribeWithLifecycle(
                orderService.updateFoodRemark(shopId, groupId, foodId, remarkId, remarkName, remarkPrice, remarkUnit),
                object : ApiObserver<Boolean>(view) {
                    override fun onNext(res: Boolean) {
                        try {
                            // The update reply goes to setSelected, apart from the setChecked used
                            // by delete and the setExpanded used by add, so each operation ends on
                            // its own view method.
                            view.setSelected(res)
                        } catch (e: Exception) {
                            AppUtils.reportError(" /shopapi/updateFoodRemark.svc", UpdateFoodRemarkReq(shopId, groupId, foodId,
                                    remarkId, remarkName, remarkPrice, remarkUnit).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

}
