/*
 * Adds, updates and deletes group save-money rules through ShopApi, and reports each outcome as a
 * Boolean to a LoadStateCallback view. Each operation reports through a distinct view method:
 * first for add, second for update, third for delete, so one view can tell which request finished.
 * Every call checks the network, shows loading and subscribes bound to lifecycleProvider. Any
 * exception thrown by the view callback is reported through AppUtils.reportError.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.AddGroupSaveMoneySetNewReq
import com.pelvatix.shop.data.protocol.request.DelGroupSaveMoneySetReq
import com.pelvatix.shop.data.protocol.request.UpdateGroupSaveMoneySetNewReq
import com.pelvatix.shop.presenter.view.LoadStateCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class SaveMoneySetPresenter @Inject constructor() : BasePresenter<LoadStateCallback>() {

    @Inject
    lateinit var orderService: ShopApi

    /**
     * Forwards all fifteen arguments, in order, to addGroupSaveMoneySetNew. level,
     * saveMoneyOrigin, enableSendMsg and setInfo may be null; the rest must be given. The same
     * arguments are rebuilt into AddGroupSaveMoneySetNewReq only when the view callback fails.
     */
    fun addGroupSaveMoneySet(shopId: String, groupId: String, ruleTypeID: String, level: String?,
                             saveMoneyOrigin: String?, saveMoneyReturn: String, saveMoneyDirection: String,
                             peopleLimit: String, startTime: String, endTime: String, enableSendMsg: String?,
                             setInfo: String?, checkMobVCode: String, enableDevice: String, MOBVcodeCook: String) {
        // With no network the method returns early: no loading is shown and no callback follows.
        if (!checkNetwork()) return
        view.showLoading()
        val o = orderService.addGroupSaveMoneySetNew(shopId, groupId, ruleTypeID, level, saveMoneyOrigin, saveMoneyReturn, saveMoneyDirection, peopleLimit, startTime, endTime, enableSendMsg, setInfo, checkMobVCode, enableDevice, MOBVcodeCook)
        o.subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
            override fun onNext(result: Boolean) {
                try {
                    // The Boolean from the service goes straight to the view; this presenter draws
                    // no meaning from true or false.
                    view.setLoadStateFirst(result)
                } catch (e: Exception) {
                    AppUtils.reportError("/crm/crmSaveMoneySetService_addGroupSaveMoneySetNew.svc", AddGroupSaveMoneySetNewReq(shopId, groupId, ruleTypeID, level, saveMoneyOrigin, saveMoneyReturn, saveMoneyDirection, peopleLimit, startTime, endTime, enableSendMsg, setInfo, checkMobVCode, enableDevice, MOBVcodeCook).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * Unlike add, saveMoneyOrigin is required here and saveMoneyReturn is nullable; the rule to
     * change is identified by ruleId.
     */
    fun updateGroupSaveMoneySet(shopId: String, groupId: String, ruleId: String, saveMoneyOrigin: String,
                                saveMoneyReturn: String?, saveMoneyDirection: String, peopleLimit: String) {
        if (!checkNetwork()) return
        view.showLoading()
        val o = orderService.updateGroupSaveMoneySetNew(shopId, groupId, ruleId, saveMoneyOrigin, saveMoneyReturn, saveMoneyDirection, peopleLimit)
        o.subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
            override fun onNext(result: Boolean) {
                try {
                    view.setLoadStateSecond(result)
                } catch (e: Exception) {
                    AppUtils.reportError(" /crm/crmSaveMoneySetService_updateGroupSaveMoneySetNew.svc", UpdateGroupSaveMoneySetNewReq(shopId, groupId, ruleId, saveMoneyOrigin, saveMoneyReturn, saveMoneyDirection, peopleLimit).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * Removes the rule named by ruleId; only the three identifiers are sent.
     */
    fun deleteGroupSaveMoneySet(shopId: String, groupId: String, ruleId: String) {
        if (!checkNetwork()) return
        view.showLoading()
        val o = orderService.delGroupSaveMoneySet(shopId, groupId, ruleId)
        o.subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
            override fun onNext(result: Boolean) {
                try {
                    view.setLoadStateThird(result)
                } catch (e: Exception) {
                    AppUtils.reportError("/crm/crmSaveMoneySetService_delGroupSaveMoneySet.svc", DelGroupSaveMoneySetReq(shopId, groupId, ruleId).toString(), e)
                }
            }
        }, lifecycleProvider)
    }
}
