package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.BindDcConfigureReq
import com.pelvatix.order.data.protocol.request.UuBindUserApplyCodeRequest
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse
import com.pelvatix.order.data.protocol.response.BindUUResponse
import com.pelvatix.order.view.ShopBindView
import javax.inject.Inject

class BindUUPresenter : BasePresenter<ShopBindView>() {
	@Inject
	lateinit var orderService: OrderApiService

	/**
	 * The sixteen values are passed on by position, so their order must match autoConfigureShop.
	 */
	fun bindDcConfigure(configValue1: String, configValue2: String, configValue3: String, configValue4: String, configValue5: String,
						configValue6: String?, configValue7: String, configValue8: String, configValue9: String, configValue10: String,
						configValue11: String?, configValue12: String?,
						configValue13: String?, configValue14: String?, configValue15: String, configValue16: String
	) {
		if (!checkNetwork())
			return

		// The last two arguments are always null here.
		CommonUtils.subscribeWithLifecycle(orderService.autoConfigureShop(
				configValue1,
				configValue2,
				configValue3,
				configValue4,
				configValue5,
				configValue6,
				configValue7,
				configValue8,
				configValue9,
				configValue10,
				configValue11,
				configValue12,
				configValue13,
				configValue14,
				configValue15,
				configValue16,
				null,
				null
		), object : ApiObserver<AutoConfigureShopResponse>(
				view
		) {
			override fun onNext(res: AutoConfigureShopResponse) {
				try {
					view.onAutoConfigured(res)
				} catch (e: Exception) {
					// The reported request repeats the same sixteen values in the same order, plus
					// the two nulls, so it mirrors the call that was sent.
					AppUtils.reportError("/order/bindDcConfigure.svc",
										 BindDcConfigureReq(
												 configValue1, configValue2, configValue3, configValue4, configValue5,
												 configValue6, configValue7, configValue8, configValue9, configValue10,
												 configValue11, configValue12,
												 configValue13, configValue14, configValue15, configValue16,
												 null, null
										 ).toString(), e)
				}
			}
		},
									   lifecycleProvider)
	}

	/**
	 * The five values are passed to bindUuShop by position, in this order.
	 */
	fun applyUuBindCode(applyValue1: String, applyValue2: String, applyValue3: String, applyValue4: String, applyValue5: String?) {
		if (!checkNetwork())
			return

		CommonUtils.subscribeWithLifecycle(orderService.bindUuShop(applyValue1, applyValue2, applyValue3, applyValue4, applyValue5),
								   object : ApiObserver<BindUUResponse>(
										   view
								   ) {
									   override fun onNext(res: BindUUResponse) {
										   try {
											   view.onUUBound(res)
										   } catch (e: Exception) {
											   // The report rebuilds the request from the same five
											   // values in the same order.
											   AppUtils.reportError("/idc/distribution/config/v1/applyCode/UuBind.do",
																	UuBindUserApplyCodeRequest(applyValue1,
																							   applyValue2,
																							   applyValue3,
																							   applyValue4,
																							   applyValue5).toString(),
																	e)
										   }
									   }
								   },
								   lifecycleProvider)

	}
}
