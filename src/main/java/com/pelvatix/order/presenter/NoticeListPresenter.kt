/*
 * Fetches a simplified notice list for a shop, notice type and keyword, and passes it to a
 * SimpleNoticeView. After a network check, the request is subscribed through CommonUtils with
 * lifecycleProvider. If the view throws while showing the result, the error is sent to
 * AppUtils.reportError together with a QuerySimpleNoticeListReq built from the same three
 * arguments.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.QuerySimpleNoticeListReq
import com.pelvatix.order.data.protocol.response.SimpleNoticeListRes
import com.pelvatix.order.view.SimpleNoticeView
import javax.inject.Inject

class NoticeListPresenter : BasePresenter<SimpleNoticeView>() {
	@Inject
	lateinit var orderService: OrderApiService

	fun queryNoticeList(shopId: String, noticeType: String, keyword: String) {
		if (!checkNetwork())
			return
		CommonUtils.subscribeWithLifecycle(orderService.querySimpleNoticeList(shopId, noticeType, keyword),
								   object :
										   ApiObserver<SimpleNoticeListRes>(
												   view
										   ) {
									   override fun onNext(res: SimpleNoticeListRes) {
										   try {
											   view.onSimpleNoticesLoaded(res)
										   } catch (e: Exception) {
											   AppUtils.reportError("/idc/notice/v1/querySimpleNoticeList.do",
																	QuerySimpleNoticeListReq(shopId,
																							 noticeType,
																							 keyword).toString(),
																	e)
										   }
									   }
								   },
								   lifecycleProvider)
	}
}
