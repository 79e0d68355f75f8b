/*
 * Publishes, updates and queries manual orders for a ManualOrderView. Each method checks the
 * network, shows the loading indicator and subscribes through CommonUtils with lifecycleProvider.
 * Publish and update ignore the Boolean result and only dismiss the indicator in onComplete. The
 * query pushes the loaded order to the view, and on an error it reports the message and closes the
 * screen.
 */
package com.pelvatix.order.presenter

import android.app.Activity
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.ManualOrderUpdateRequest
import com.pelvatix.order.data.protocol.request.ManualPublishOrderRequest
import com.pelvatix.order.data.protocol.request.QueryManualOrderReq
import com.pelvatix.order.data.protocol.response.QueryManualOrderResponse
import com.pelvatix.order.view.ManualOrderView
import javax.inject.Inject

class ManualOrderPresenter : BasePresenter<ManualOrderView>() {
	@Inject
	lateinit var orderService: OrderApiService

	fun publishManualOrder(request: ManualPublishOrderRequest) {
		if (!checkNetwork())
			return

		view.showLoading()
		CommonUtils.subscribeWithLifecycle(
				orderService
						.manualPublishOrder(
								request
						),
				object : ApiObserver<Boolean>(
						view
				) {
					override fun onComplete() {
						super.onComplete()
						view.dismissLoading()
					}
				},
				lifecycleProvider
		)
	}

	fun updateManualOrder(request: ManualOrderUpdateRequest) {
		if (!checkNetwork())
			return

		view.showLoading()
		CommonUtils.subscribeWithLifecycle(
				orderService
						.manualOrderUpdate(
								request
						),
				object : ApiObserver<Boolean>(
						view
				) {
					override fun onComplete() {
						super.onComplete()
						view.dismissLoading()
					}
				},
				lifecycleProvider
		)
	}

	fun queryManualOrder(req: QueryManualOrderReq) {
		if (!checkNetwork())
			return
		view.showLoading()
        CommonUtils.subscribeWithLifecycle(orderService.queryManualOrder(req), object : ApiObserver<QueryManualOrderResponse>(view) {
            // Keeps the response from onNext so that onComplete can hand it to the view. The
            // isInitialized check covers a stream that completes without emitting a value.
            private lateinit var result: QueryManualOrderResponse
			override fun onNext(res: QueryManualOrderResponse) {
				super.onNext(res)
                result = res
                view.onManualOrderLoaded(res)
            }

			override fun onComplete() {
				super.onComplete()
                if (::result.isInitialized) {
                    view.onManualOrderLoaded(result)
                }
			}

			override fun onError(e: Throwable) {
				super.onError(e)
				// A null exception message is turned into an empty string before it reaches the
				// view.
				view.onError(e.message ?: "")
                // The host is only finished when context is an Activity; any other kind of context
                // leaves the screen open.
                if (context is Activity) (context as Activity).finish()
			}
		}, lifecycleProvider)
	}
}
