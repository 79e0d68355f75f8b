/*
 * Fetches one notice's detail through the service call queryNoticeDetailAndRead and hands it to a
 * NoticeDetailView. The method returns early when there is no network. Otherwise it subscribes
 * with a lifecycle-bound observer and reports any exception from the view callback together with
 * the shop and notice ids.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.QueryNoticeDetailAndReadReq
import com.pelvatix.order.data.protocol.response.NoticeDetailRes
import com.pelvatix.order.view.NoticeDetailView
import javax.inject.Inject

/**
 *  Notice
 */
class NoticePresenter : BasePresenter<NoticeDetailView>() {
    @Inject
    lateinit var orderService: OrderApiService


    /**
     * orderService must be injected before this is called, and no loading indicator is shown for
     * this request.
     */
    fun queryNoticeDetail(shopId: String, noticeResId: String) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
            orderService.queryNoticeDetailAndRead(shopId, noticeResId),
            object : ApiObserver<NoticeDetailRes>(view) {
                override fun onNext(res: NoticeDetailRes) {
                    try {
                        view.onNoticeDetailLoaded(res)
                    } catch (e: Exception) {
                        // The report carries a request rebuilt from the same two ids, so the
                        // failing notice can be identified.
                        AppUtils.reportError(
                            "/idc/notice/v1/queryNoticeDetailAndRead.do",
                            QueryNoticeDetailAndReadReq(shopId, noticeResId).toString(),
                            e
                        )
                    }
                }
            },
            lifecycleProvider
        )
    }

}
