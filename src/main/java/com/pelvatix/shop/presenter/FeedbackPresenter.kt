/*
 * Submits a feedback message for an organisation and hands the Boolean reply to the
 * RefreshCallback view as its refreshing state. If checkNetwork() fails, the method returns before
 * the loading indicator is shown. An exception inside the view's handling is reported with a
 * FeedbackReq built from the same three values.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.shop.data.protocol.request.FeedbackReq
import com.pelvatix.shop.presenter.view.RefreshCallback
import com.pelvatix.shop.service.ShopApi

class FeedbackPresenter : BasePresenter<RefreshCallback>() {
    lateinit var orderService: ShopApi

    fun sendFeedback(orgId: String, contact: String, content: String) {
        if (!checkNetwork()) return
        view.showLoading()
        orderService.feedback(orgId, contact, content)
            .subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
                override fun onNext(data: Boolean) {
                    try {
                        view.setRefreshing(data)
                    } catch (e: Exception) {
                        AppUtils.reportError("feedback", FeedbackReq(orgId, contact, content).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }
}
