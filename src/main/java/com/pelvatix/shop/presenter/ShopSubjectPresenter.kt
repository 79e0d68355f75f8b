/*
 * Fetches a shop's subjects and hands them to a SubjectQueryCallback. querySubjects returns early
 * when checkNetwork fails, shows loading, subscribes to ShopApi.queryShopSubjects bound to
 * lifecycleProvider, and passes the response to onSubjectQueried. An exception thrown by the view
 * is reported with a ShopSubjectQueryReq built from the same two IDs.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.ShopSubjectQueryReq
import com.pelvatix.shop.data.protocol.response.ShopSubjectQueryResponse
import com.pelvatix.shop.presenter.view.SubjectQueryCallback
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class ShopSubjectPresenter : BasePresenter<SubjectQueryCallback>() {

    /**
     * Filled by injection; being lateinit, calling querySubjects before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderService: ShopApi

    fun querySubjects(groupId: String?, shopId: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        subscribeWithLifecycle(orderService.queryShopSubjects(groupId, shopId),
                object : ApiObserver<ShopSubjectQueryResponse>(view) {
                    override fun onNext(result: ShopSubjectQueryResponse) {
                        try {
                            view.onSubjectQueried(result)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/subjectQuery.svc",ShopSubjectQueryReq(groupId,shopId).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

}
