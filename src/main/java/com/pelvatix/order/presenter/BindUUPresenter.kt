/*
 * Starts two shop-binding requests, the automatic delivery configuration and a UU bind code
 * application, and forwards each response to a ShopBindView. Both follow the same path: a network
 * check, a subscription through CommonUtils with lifecycleProvider, and then a view callback
 * wrapped in try/catch. If the view throws, the error goes to AppUtils.reportError together with a
 * request object rebuilt from the same arguments.
 */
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

	fun bindDcConfigure(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String,
						platformInfo: String?, equityAccountNo: String, specialKey: String, platformCode: String, connectType: String,
						appkey: String?, secret: String?,
						thirdShopId: String?, password: String?, userIp: String, phoneCode: String
	) {
		if (!checkNetwork())
			return

		// The last two arguments are always null here, and BindDcConfigureReq below repeats the
		// same two nulls so the reported request lines up with this call's argument list.
		CommonUtils.subscribeWithLifecycle(orderService.autoConfigureShop(
				groupID,
				shopID,
				deviceInfo,
				employee,
				shopInfo,
				platformInfo,
				equityAccountNo,
				specialKey,
				platformCode,
				connectType,
				appkey,
				secret,
				thirdShopId,
				password,
				userIp,
				phoneCode,
				null,
				null
		), object : ApiObserver<AutoConfigureShopResponse>(
				view
		) {
			override fun onNext(res: AutoConfigureShopResponse) {
				try {
					view.onAutoConfigured(res)
				} catch (e: Exception) {
					// The request object is only built here, after the view has thrown, to give
					// the report a readable string; the service call above takes the arguments
					// individually.
					AppUtils.reportError("/order/bindDcConfigure.svc",
										 BindDcConfigureReq(
												 groupID, shopID, deviceInfo, employee, shopInfo,
												 platformInfo, equityAccountNo, specialKey, platformCode, connectType,
												 appkey, secret,
												 thirdShopId, password, userIp, phoneCode,
												 null, null
										 ).toString(), e)
				}
			}
		},
									   lifecycleProvider)
	}

	/**
	 * imageCode may be null; it is passed unchanged both to bindUuShop and to the
	 * UuBindUserApplyCodeRequest used for error reporting.
	 */
	fun applyUuBindCode(groupID: String, shopID: String, phone: String, userIp: String, imageCode: String?) {
		if (!checkNetwork())
			return

		CommonUtils.subscribeWithLifecycle(orderService.bindUuShop(groupID, shopID, phone, userIp, imageCode),
								   object : ApiObserver<BindUUResponse>(
										   view
								   ) {
									   override fun onNext(res: BindUUResponse) {
										   try {
											   view.onUUBound(res)
										   } catch (e: Exception) {
											   AppUtils.reportError("/idc/distribution/config/v1/applyCode/UuBind.do",
																	UuBindUserApplyCodeRequest(groupID,
																							   shopID,
																							   phone,
																							   userIp,
																							   imageCode).toString(),
																	e)
										   }
									   }
								   },
								   lifecycleProvider)

	}
}
