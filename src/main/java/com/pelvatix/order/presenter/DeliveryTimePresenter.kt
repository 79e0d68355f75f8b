/*
 * Saves delivery parameters and reads two delivery-time values from the shop parameters for a
 * ResultMessageView. Both calls skip silently when checkNetwork fails and subscribe through
 * CommonUtils with lifecycleProvider.
 */
package com.pelvatix.order.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse
import com.pelvatix.order.view.ResultMessageView
import javax.inject.Inject

class DeliveryTimePresenter : BasePresenter<ResultMessageView>() {
	@Inject
	lateinit var orderService: OrderApiService

	/**
	 * paramKey is handed back to the view unchanged on success. A false result sends nothing.
	 */
	fun saveDeliveryParams(params: Map<String, String>, paramKey: String) {
		if (!checkNetwork())
			return
		CommonUtils.subscribeWithLifecycle(
				orderService.updateShopParams(
						params
				),
				object : ApiObserver<Boolean>(view) {
					override fun onNext(flag: Boolean) {
						if (flag) {
							// The flag passed here is always true, because this branch only runs
							// for a true result.
							view.showResult(flag, paramKey)
						}
					}
				},
				lifecycleProvider
		)
	}

	fun loadDeliveryTime() {
		if (!checkNetwork())
			return

		CommonUtils.subscribeWithLifecycle(orderService.queryShopParams(),
								   object : ApiObserver<QueryShopParamsResponse>(view) {
									   override fun onNext(res: QueryShopParamsResponse) {
										   // Both values are looked up in res.data. If data is
										   // null or a key is absent, the view receives null for
										   // that value, so showMessage must accept nulls.
										   val in3kmTime = res.data?.get("elmIn3kmDeliveryTime")
										   val out3kmTime = res.data?.get("elmOut3kmIncreaseTime")
										   view.showMessage(in3kmTime, out3kmTime)
									   }
								   },
								   lifecycleProvider)
	}
}
