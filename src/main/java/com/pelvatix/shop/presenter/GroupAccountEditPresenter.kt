/*
 * Deletes, inserts and updates group extension accounts and sets their permissions through
 * ShopApi, handing each Boolean reply to a different ShopSwitchView method. All methods share one
 * sequence: network check, showLoading, build the service observable, then
 * CommonUtils.subscribeWithLifecycle with an ApiObserver and lifecycleProvider. Delete goes to
 * setAllSelected, permissions to setZoomed, insert to setSingleSelect and update to
 * setMultiSelect, so each operation has its own view signal. If one of those view calls throws,
 * the exception is caught and reported under that operation's /account path, with a request
 * rebuilt from the arguments.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.DeleteGroupAccountReq
import com.pelvatix.shop.data.protocol.request.InsertGroupAccountReq
import com.pelvatix.shop.data.protocol.request.SetPermissionsReq
import com.pelvatix.shop.data.protocol.request.UpdateGroupAccountReq
import com.pelvatix.shop.presenter.view.ShopSwitchView
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils

/**
 * 集团扩展账户接口
 */
class GroupAccountEditPresenter : BasePresenter<ShopSwitchView>() {

    /**
     * Must be assigned before any account call. Reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderService: ShopApi

    /**
     * Both ids are non-null, and they go to the service and to DeleteGroupAccountReq in the same
     * order.
     */
    fun deleteGroupAccount(groupID: String, updateGroupid: String) {
        // Every method here checks the network before showLoading, so an offline call returns with
        // no request made and no loading state shown.
        if (!checkNetwork()) return
        view.showLoading()
        val observable = orderService.deleteGroupAccount(groupID, updateGroupid)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<Boolean>(view) {
            override fun onNext(t: Boolean) {
                // The Boolean result goes unchanged to setAllSelected. A rendering failure is
                // reported with both IDs rather than rethrown.
                try {
                    view.setAllSelected(t)
                } catch (e: Exception) {
                    // Like the other three methods, the delete report path sits under /account
                    // rather than /shopapi.
                    AppUtils.reportError("/account/deleteGroupAccount.svc", DeleteGroupAccountReq(groupID, updateGroupid).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    //集团扩展账户设置权限
    fun setPermissions(groupID: String, accountID: String?, type: String, enabled: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        // All four arguments, including enabled, are passed as strings unchanged. The request
        // reported on failure is rebuilt from the same values.
        val observable = orderService.setPermissions(groupID, accountID, type, enabled)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<Boolean>(view) {
            override fun onNext(t: Boolean) {
                try {
                    // setZoomed receives the reply whether it is true or false, because the
                    // presenter does not interpret it.
                    view.setZoomed(t)
                } catch (e: Exception) {
                    AppUtils.reportError("/account/setPermissions.svc", SetPermissionsReq(groupID, accountID, type, enabled).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    //新增集团扩展账户
    fun insertGroupAccount(groupID: String, hasShop: String, shopID: String?, accountID: String, enabled: String?) {
        // For example, insertGroupAccount("g1", "h", null, "a1", null) sends those five values in
        // that order, and a view failure reports an InsertGroupAccountReq holding the same five.
        if (!checkNetwork()) return
        view.showLoading()
        // shopID and enabled may be null, while hasShop and accountID are required, and all five
        // pass through unchanged.
        val observable = orderService.insertGroupAccount(groupID, hasShop, shopID, accountID, enabled)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<Boolean>(view) {
            override fun onNext(t: Boolean) {
                // The Boolean result drives setSingleSelect. The reported request holds the five
                // arguments in call order.
                try {
                    view.setSingleSelect(t)
                } catch (e: Exception) {
                    AppUtils.reportError("/account/insertGroupAccount.svc", InsertGroupAccountReq(groupID, hasShop, shopID, accountID, enabled).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    //修改集团扩展账户
    fun updateGroupAccount(groupID: String, hasShop: String, shopID: String, accountID: String?, type: String, enabled: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        // Unlike insert, update requires shopID and adds type, but it allows accountID to be null.
        val observable = orderService.updateGroupAccount(groupID, hasShop, shopID, accountID, type, enabled)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<Boolean>(view) {
            override fun onNext(t: Boolean) {
                // The result goes to setMultiSelect, and failures are reported under the update
                // path with all six arguments.
                try {
                    view.setMultiSelect(t)
                } catch (e: Exception) {
                    AppUtils.reportError("/account/updateGroupAccount.svc", UpdateGroupAccountReq(groupID, hasShop, shopID, accountID, type, enabled).toString(), e)
                }
            }
        }, lifecycleProvider)
    }
}
