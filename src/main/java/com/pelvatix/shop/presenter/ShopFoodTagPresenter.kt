/*
 * Adds, updates and deletes a tag record on one food of a shop. Each method checks the network,
 * shows loading and calls the matching ShopApi endpoint under the presenter lifecycle. The Boolean
 * result goes to the view: add uses setPinned, while update and delete both use setHidden.
 * Exceptions thrown by the view are caught and reported with a rebuilt request.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.AddShopFoodTagReq
import com.pelvatix.shop.data.protocol.request.DelShopFoodTagReq
import com.pelvatix.shop.data.protocol.request.UpdateShopFoodTagReq
import com.pelvatix.shop.presenter.view.ShopFlagView
import com.pelvatix.shop.service.ShopApi

class ShopFoodTagPresenter : BasePresenter<ShopFlagView>() {
    lateinit var orderService: ShopApi
    /**
     * recordValue is an Int here, while updateShopFoodTag takes it as a String.
     */
    fun addShopFoodTag(shopID: String, groupID: String, foodID: String, recordType: String, recordValue: Int, recordText: String) {
        if (!checkNetwork()) return
        view.showLoading()
        val observable = orderService.addShopFoodTag(shopID,groupID,foodID,recordType, recordValue, recordText)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<Boolean>(view) {
            override fun onNext(t: Boolean) {
                try {
                    view.setPinned(t)
                } catch (e: Exception) {
                    val req =  AddShopFoodTagReq(shopID,groupID,foodID,recordType, recordValue, recordText)
                    AppUtils.reportError("/shopapi/addShopFoodTag.svc",req.toString(),e)
                }
            }
        },lifecycleProvider)
    }
    /**
     * Besides the record value, an update carries sortPriority and recordText.
     */
    fun  updateShopFoodTag(shopID: String, groupID: String, foodID: String, recordType: String,recordValue:String, sortPriority: Int, recordText: String){
        if (!checkNetwork()) return
        view.showLoading()
        val observable = orderService.updateShopFoodTag(shopID,groupID,foodID,recordType,recordValue, sortPriority, recordText)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<Boolean>(view) {
            override fun onNext(t: Boolean) {
                try {
                    // The update result is routed to setHidden, the same view method delete uses.
                    view.setHidden(t)
                } catch (e: Exception) {
                    val req = UpdateShopFoodTagReq(shopID,groupID,foodID,recordType,recordValue, sortPriority, recordText)
                    AppUtils.reportError("/shopapi/updateShopFoodTag.svc",req.toString(),e)
                }
            }
        },lifecycleProvider)
    }
    /**
     * Deletion is keyed only by shop, group, food and recordType, with no value or text.
     */
    fun delShopFoodTag(shopID: String, groupID: String, foodID: String, recordType: String) {
        if (!checkNetwork()) return
        view.showLoading()
        val observable = orderService.delShopFoodTag(shopID,groupID,foodID,recordType)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<Boolean>(view) {
            override fun onNext(t: Boolean) {
                try {
                    view.setHidden(t)
                } catch (e: Exception) {
                    val req = DelShopFoodTagReq(shopID,groupID,foodID,recordType)
                    AppUtils.reportError("/shopapi/delShopFoodTag.svc",req.toString(),e)
                }
            }
        },lifecycleProvider)
    }
}
