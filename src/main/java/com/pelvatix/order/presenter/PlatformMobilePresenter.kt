/*
 * Requests the platform mobile information once the network check passes and gives the response to
 * a PlatformMobileView, subscribing through CommonUtils with lifecycleProvider. A failure inside
 * the view callback is reported through AppUtils.reportError with the endpoint path and an empty
 * request description, because the call takes no arguments.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.response.PlatformMobileResponse
import com.pelvatix.order.view.PlatformMobileView
import javax.inject.Inject

class PlatformMobilePresenter : BasePresenter<PlatformMobileView>() {
	@Inject
	lateinit var orderService: OrderApiService

	fun queryPlatformMobile() {
		if (!checkNetwork())
			return
		CommonUtils.subscribeWithLifecycle(
				orderService.getPlatformMobile(),
				object : ApiObserver<PlatformMobileResponse>(view) {
					override fun onNext(res: PlatformMobileResponse) {
						try {
							view.onPlatformMobileLoaded(res)
						} catch (e: Exception) {
							AppUtils.reportError("/order/helper/getPlatformMobile.svc", "", e)
						}
					}
				},
				lifecycleProvider
		)
	}
}
