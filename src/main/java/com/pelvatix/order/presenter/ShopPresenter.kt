/*
 * Looks up a shop by code and name and hands the QueryShopResponse to a ShopInfoView2. It returns
 * without sending a request when checkNetwork fails, and otherwise subscribes through CommonUtils
 * with lifecycleProvider. Any exception thrown by the view goes to AppUtils.reportError with the
 * endpoint path and a QueryShopReq rebuilt from both arguments.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.QueryShopReq
import com.pelvatix.order.data.protocol.response.QueryShopResponse
import com.pelvatix.order.view.ShopInfoView2
import javax.inject.Inject

class ShopPresenter : BasePresenter<ShopInfoView2>() {
	@Inject
	lateinit var orderService: OrderApiService

	fun queryShop(shopCode: String, shopName: String) {
		if (!checkNetwork())
			return
		CommonUtils.subscribeWithLifecycle(orderService.queryShop(shopCode, shopName), object : ApiObserver<QueryShopResponse>(view) {
			override fun onNext(res: QueryShopResponse) {
				try {
					view.onShopLoaded(res)
				} catch (e: Exception) {
					AppUtils.reportError("/shopapi/queryShop.svc", QueryShopReq(shopCode, shopName).toString(), e)
				}
			}
		}, lifecycleProvider)
	}
}
