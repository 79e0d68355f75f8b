/*
 * Lists a shop's message templates and updates a template using department, group and area fields.
 * Results are forwarded to ShopTemplateView. Listing shows loading first, while updating does not.
 * Both run under the presenter lifecycle and report view exceptions together with the request.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.QueryGroupbyAreaReq
import com.pelvatix.shop.data.protocol.request.UpdateTemplateReq
import com.pelvatix.shop.data.protocol.response.QueryTemplateListResponse
import com.pelvatix.shop.presenter.view.ShopTemplateView
import com.pelvatix.shop.service.ShopApi

class SmsTemplatePresenter : BasePresenter<ShopTemplateView>() {
    lateinit var orderService: ShopApi
    /**
     * 短信模板
     */
    fun querySmsTemplateList(shopID: String, groupID: String) {
        if (!checkNetwork()) return
        view.showLoading()
        val observable = orderService.queryTemplates(shopID, groupID)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<QueryTemplateListResponse>(view) {
            override fun onNext(t: QueryTemplateListResponse) {
                try {
                    view.showTemplates(t)
                } catch (e: Exception) {
                    // The error report for the list query uses QueryGroupbyAreaReq, built from the
                    // same shop and group IDs.
                    val req = QueryGroupbyAreaReq(shopID, groupID)
                    AppUtils.reportError("/sms/queryTemplateList.svc",req.toString(),e)
                }

            }
        },lifecycleProvider)
    }
    /**
     * departments is required; updatingGroupId, updatingGroupName and updatingAreaId may be null
     * and are forwarded unchanged.
     */
    fun updateSmsTemplate(shopID: String, groupID: String, departments: String, updatingGroupId: String?, updatingGroupName: String?, updatingAreaId: String?) {
        if (!checkNetwork()) return
        val observable = orderService.updateTemplate(shopID, groupID, departments, updatingGroupId, updatingGroupName, updatingAreaId)
        CommonUtils.subscribeWithLifecycle(observable, object : ApiObserver<Boolean>(view) {
            override fun onNext(t: Boolean) {
                try {
                    // The Boolean from the update is passed to setTemplateEmpty.
                    view.setTemplateEmpty(t)
                } catch (e: Exception) {
                    val req = UpdateTemplateReq(shopID, groupID, departments, updatingGroupId, updatingGroupName, updatingAreaId)
                    AppUtils.reportError("/sms/updateTemplate.svc",req.toString(),e)
                }
            }
        },lifecycleProvider)
    }
}
