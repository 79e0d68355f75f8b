/*
 * Writes and reads shop parameters over the order API and hands the results to a ShopParamsView.
 * Each method first calls checkNetwork and returns without a request if it fails, then subscribes
 * through CommonUtils.subscribeWithLifecycle, passing lifecycleProvider. Exceptions thrown by the
 * view while it shows a result are passed to AppUtils.reportError with an endpoint path and a
 * request description, so they do not propagate.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.SaveShopParamsReq
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse
import com.pelvatix.order.view.ShopParamsView
import javax.inject.Inject

class AutoCallDeliveryPresenter : BasePresenter<ShopParamsView>() {
	@Inject
	lateinit var orderService: OrderApiService

	fun saveShopParams(params: Map<String, String>) {
		if (!checkNetwork())
			return
		CommonUtils.subscribeWithLifecycle(orderService.updateShopParams(params),
								   object : ApiObserver<Boolean>(view) {
									   override fun onNext(result: Boolean) {
										   // Only a true result reaches the view; a false result
										   // is dropped without any callback.
										   if (result) {
											   try {
												   view.onParamsFlag(result)
											   } catch (e: Exception) {
												   AppUtils.reportError("/order/saveShopParams.svc",
																		SaveShopParamsReq(
																				params).toString(),
																		e)
											   }
										   }
									   }
								   },
								   lifecycleProvider)
	}

	fun loadShopParams() {
		if (!checkNetwork())
			return
		CommonUtils.subscribeWithLifecycle(orderService.queryShopParams(), object : ApiObserver<QueryShopParamsResponse>(view) {
			override fun onNext(res: QueryShopParamsResponse) {
				try {
					view.showShopParams(res)
				} catch (e: Exception) {
					AppUtils.reportError("/order/queryShopParams.svc", "", e)
				}
			}
		}, lifecycleProvider)
	}
}
