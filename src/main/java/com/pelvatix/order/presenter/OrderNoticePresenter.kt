/*
 * Loads and saves order notification settings that are stored as shop parameters, spreading them
 * across several ResultView callbacks. loadSettings reads one response map and derives a notice
 * mode, a status list and four reminder switches with their times, calling each view method in
 * turn. saveSettings writes a map whose values may be null and notifies the view only on a true
 * result. A default status list, built fresh on each access, fills in when the stored list cannot
 * be used.
 */
package com.pelvatix.order.presenter

import app.json.GsonHelper
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse
import com.pelvatix.order.view.ResultView
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import javax.inject.Inject

class OrderNoticePresenter : BasePresenter<ResultView>() {
	@Inject
	lateinit var orderService: OrderApiService

	/**
	 * Holds six fixed labels, each paired with the value "1". A new mutable list is created every
	 * time the property is read, so no two callers share an instance.
	 */
	private val buildStatusList: List<NameValuePair>
		get() {
			val list = mutableListOf<NameValuePair>()
			list.add(BasicNameValuePair("新订单", "1"))
			list.add(BasicNameValuePair("接单", "1"))
			list.add(BasicNameValuePair("配送", "1"))
			list.add(BasicNameValuePair("催单", "1"))
			list.add(BasicNameValuePair("退单", "1"))
			list.add(BasicNameValuePair("异常单", "1"))
			return list
		}

	/**
	 * Serializes the default status list through GsonHelper, not the list stored on the server.
	 */
	fun getStatusListJson(): String? {
		return GsonHelper.toJson(buildStatusList)
	}

	fun loadSettings() {
		if (!checkNetwork())
			return
		CommonUtils.subscribeWithLifecycle(orderService.queryShopParams(),
								   object : ApiObserver<QueryShopParamsResponse>(view) {
									   override fun onNext(response: QueryShopParamsResponse) {
										   // Any value other than "0" counts as automatic notice,
										   // including a missing data map or key; for example,
										   // null != "0" gives true.
										   val autoNotice = response.data?.get("noticeType") != "0"
										   // falls back to the default status list when the stored value is missing, unreadable or empty
										   val list =
												   response.data?.get("noticeValueString")?.takeUnless { s -> s.isNullOrBlank() }?.let { s ->
													   try {
														   val token = NameValuePairListToken()
														   GsonHelper.gson.fromJson<List<BasicNameValuePair>>(s, token.type)
													   } catch (e: Exception) {
														   listOf<NameValuePair>()
													   }.let { l ->
														   l.takeUnless { l.isNullOrEmpty() } ?: buildStatusList
													   }
												   } ?: buildStatusList
										   view.onListResult(autoNotice, list)

										   // Each reminder switch is true only for the exact
										   // string "OPEN". A missing key, a null map or any other
										   // value turns it off, and the matching time value is
										   // passed on even when it is null.
										   val riderRemind = response.data?.get("riderNoArriveShopSwitch") == "OPEN"
										   val remindTime = response.data?.get("riderNoArriveShopTime")
										   view.onRiderNotArrivedReminderLoaded(riderRemind, remindTime)

										   val lateRemind = response.data?.get("orderTimeOutWarning") == "OPEN"
										   view.onTimeoutWarningLoaded(lateRemind)

										   val taskRemind = response.data?.get("orderTimeOutSeriousWarning") == "OPEN"
										   val taskTime = response.data?.get("orderTimeOutTime")
										   view.onSeriousTimeoutWarningLoaded(taskRemind, taskTime)

										   val boradcastRemind = response.data?.get("orderNoRiderVoiceReminderSwitch") == "OPEN"
										   val boradcastTime = response.data?.get("orderNoRiderVoiceReminderTime")
										   view.onNoRiderVoiceReminderLoaded(boradcastRemind, boradcastTime)
									   }
								   },
								   lifecycleProvider)
	}

	fun saveSettings(params: Map<String, String?>) {
		if (!checkNetwork())
			return
		CommonUtils.subscribeWithLifecycle(orderService.updateShopParams(params),
								   object :
										   ApiObserver<Boolean>(
												   view
										   ) {
									   override fun onNext(result: Boolean) {
										   if (result)
											   view.onSettingsSaved()
									   }
								   },
								   lifecycleProvider)
	}
}
