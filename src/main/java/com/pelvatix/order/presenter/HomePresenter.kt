/*
 * Presenter for the home screen: each public method checks the network, calls one OrderApiService
 * endpoint, and passes the result to HomeView. Most callbacks wrap the view call in try/catch and
 * report failures under an endpoint path, with the request rebuilt from the method's arguments.
 * queryShopParams does not touch the view; it writes shop settings into PreferenceStore. For
 * notice settings it falls back to buildDefaultNoticePairs when the server sends nothing usable.
 * Every subscription is tied to mLifecycleProvider.
 */
package com.pelvatix.order.presenter

import app.json.GsonHelper
import app.util.AppUtils
import app.util.PreferenceStore
import com.pelvatix.base.data.net.response.queryImShopMsgCountRes
import com.pelvatix.base.data.net.response.self_into.QueryShopStatusAndInfoRes
import com.pelvatix.base.data.protocol.response.QueryShopRes
import com.pelvatix.base.data.protocol.response.QueryThirdPlatformCodeInfoRes
import com.pelvatix.base.data.protocol.response.SupportRes
import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.GetOrderNumberInfoReq
import com.pelvatix.order.data.protocol.request.NoticeNumReq
import com.pelvatix.order.data.protocol.request.QueryNoticeDetailAndRedReq
import com.pelvatix.order.data.protocol.response.GetOrderNumberInforResponse
import com.pelvatix.order.data.protocol.response.NoticeNumRes
import com.pelvatix.order.data.protocol.response.QueryNoticeDetailAndRedRes
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse
import com.pelvatix.order.view.HomeView
import com.pelvatix.provider.common.data.CheckVersion
import com.pelvatix.provider.common.data.CheckVersionReq
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import javax.inject.Inject

class HomePresenter : BasePresenter<HomeView>() {

    /**
     * Injected before any query method is used; an unset lateinit property throws on first access.
     */
    @Inject
    lateinit var orderService: OrderApiService

    /**
     * Turns the shop parameter map into local preferences: the pickup type, plus one entry per
     * notice setting.
     */
    fun queryShopParams() {
        if (!checkNetwork()) {
            return
        }
        orderService.queryShopParams()
            .subscribeWithLifecycle(object : ApiObserver<QueryShopParamsResponse>(getView()) {
                override fun onNext(data: QueryShopParamsResponse) {
                    // Only the exact value "SHOP" selects SHOP. A null map, a missing key or any
                    // other value writes TAKE_OUT.
                    if (data.data?.get("pickUpType") == "SHOP") {
                        PreferenceStore.putString("order_pre_type_on_voice_broadcast", "SHOP")
                    } else {
                        PreferenceStore.putString("order_pre_type_on_voice_broadcast", "TAKE_OUT")
                    }
                    // Only noticeType "0" turns notices off. A null map or a missing key leaves
                    // totalSwitch true.
                    val noticeTypeDisable = data.data?.get("noticeType") == "0"
                    val totalSwitch = !noticeTypeDisable

                    val json = data.data?.get("noticeValueString")
                    val list = if (json.isNullOrBlank()) {
                        buildDefaultNoticePairs()
                    } else {
                        // Malformed JSON gives an empty list instead of an exception, so it ends
                        // up using the defaults below.
                        val msgList = try {
                            // The token describes List<BasicNameValuePair>, which is assigned here
                            // as List<NameValuePair>. Each element becomes one key/value pair.
                            val parsed: List<NameValuePair> = GsonHelper.gson
                                .fromJson(json, NameValuePairListToken().getType())
                            parsed
                        } catch (e: Exception) {
                            emptyList<NameValuePair>()
                        }
                        // Fall back to the defaults when nothing usable was stored
                        if (msgList.isEmpty()) {
                            buildDefaultNoticePairs()
                        } else {
                            msgList
                        }
                    }
                    // Each pair name is written as a preference key. For example, with noticeType
                    // "0" and the default list, all six keys are set to "0"; with noticeType "1"
                    // they keep their own values.
                    for (pair in list) {
                        PreferenceStore.putString(pair.name, if (!totalSwitch) "0" else pair.value)
                    }
                }
            }, mLifecycleProvider)
    }

    /**
     * Unlike the other callbacks, this one has no try/catch, so an exception thrown by the view is
     * not reported through AppUtils.reportError.
     */
    fun queryShopStatusAndInfo() {
        if (!checkNetwork()) {
            return
        }
        orderService.queryShopStatusAndInfo()
            .subscribeWithLifecycle(object : ApiObserver<QueryShopStatusAndInfoRes>(getView()) {
                override fun onNext(response: QueryShopStatusAndInfoRes) {
                    // The base observer's onNext runs first. After that the loading indicator is
                    // hidden before the response reaches the view.
                    super.onNext(response)
                    getView().hideLoading()
                    getView().onShopStatusLoaded(response)
                }
            }, mLifecycleProvider)
    }

    fun queryImShopMsgCount() {
        if (!checkNetwork()) {
            return
        }
        // Passes the message count straight to the view once the base onNext has run.
        orderService.queryImShopMsgCount()
            .subscribeWithLifecycle(object : ApiObserver<queryImShopMsgCountRes>(getView()) {
                override fun onNext(response: queryImShopMsgCountRes) {
                    super.onNext(response)
                    getView().onMsgCountLoaded(response)
                }
            }, mLifecycleProvider)
    }

    /**
     * Sends the hide request and ignores the Boolean result; the view is never called on success.
     */
    fun hideShopTips() {
        if (!checkNetwork()) {
            return
        }
        orderService.shopTipsHidden()
            .subscribeWithLifecycle(object : ApiObserver<Boolean>(getView()) {
                // The result is not used
                override fun onNext(result: Boolean) {
                }
            }, mLifecycleProvider)
    }

    /**
     * Forwards the four strings in the same order to twinkleCancel. The result only goes to the
     * base observer and never reaches the view.
     */
    fun queryShopSwitches(tipsHidden: String, endTime: String, startTime: String, type: String) {
        if (!checkNetwork()) {
            return
        }
        orderService.twinkleCancel(tipsHidden, endTime, startTime, type)
            .subscribeWithLifecycle(object : ApiObserver<Boolean>(getView()) {
                override fun onNext(result: Boolean) {
                    super.onNext(result)
                }
            }, mLifecycleProvider)
    }

    fun queryShopList() {
        if (!checkNetwork()) {
            return
        }
        orderService.queryShopList()
            .subscribeWithLifecycle(object : ApiObserver<QueryShopRes>(getView()) {
                override fun onNext(response: QueryShopRes) {
                    try {
                        getView().onShopLoaded(response)
                    } catch (e: Exception) {
                        // No request data is reported, only the endpoint path and the exception.
                        AppUtils.reportError("/auth/getShopInfo.svc", "", e)
                    }
                }
            }, mLifecycleProvider)
    }

    fun queryBatchSupport() {
        if (!checkNetwork()) {
            return
        }
        // The response is a Triple of two strings and a SupportRes, and it is passed to the view
        // unchanged.
        orderService.querySupportInfo()
            .subscribeWithLifecycle(object : ApiObserver<Triple<String, String, SupportRes>>(getView()) {
                override fun onNext(response: Triple<String, String, SupportRes>) {
                    try {
                        getView().onSupportChecked(response)
                    } catch (e: Exception) {
                        AppUtils.reportError("/idc/order/v1/order/batch/support.do", "", e)
                    }
                }
            }, mLifecycleProvider)
    }

    fun queryOrderNumberInfo(orderId: String, terminalType: String, startDate: String?, endDate: String?, timeType: String, periodStartDate: String, periodEndDate: String, condition: String) {
        if (!checkNetwork()) {
            return
        }
        // startDate and endDate are not sent; null is passed in their place. The other arguments
        // keep their positions.
        orderService.getOrderNumberInfo(orderId, terminalType, null, null, timeType, periodStartDate, periodEndDate, condition)
            .subscribeWithLifecycle(object : ApiObserver<GetOrderNumberInforResponse>(getView()) {
                override fun onNext(response: GetOrderNumberInforResponse) {
                    try {
                        getView().onOrderNumberLoaded(response)
                    } catch (e: Exception) {
                        AppUtils.reportError("/order/getOrderNumberInfo.svc",
                                GetOrderNumberInfoReq(orderId, terminalType, startDate, endDate, timeType, periodStartDate, periodEndDate, "1", condition).toString(), e)
                    }
                }
            }, mLifecycleProvider)
    }

    fun queryNoticeNum(timeType: String) {
        if (!checkNetwork()) {
            return
        }
        orderService.queryNoticeNum(timeType)
                .subscribeWithLifecycle(object : ApiObserver<NoticeNumRes>(getView()) {
                    override fun onNext(response: NoticeNumRes) {
                        try {
                            getView().onNoticeNumLoaded(response)
                        } catch (e: Exception) {
                            // The request is reported as a NoticeNumReq built from timeType.
                            AppUtils.reportError("/idc/notice/v1/queryNoticeNum.do", NoticeNumReq(timeType).toString(), e)
                        }
                    }
                }, mLifecycleProvider)
    }

    fun queryThirdPlatformCodeInfo(timeType: String) {
        if (!checkNetwork()) {
            return
        }
        orderService.queryThirdPlatformCodeInfo(timeType)
                .subscribeWithLifecycle(object : ApiObserver<QueryThirdPlatformCodeInfoRes>(getView()) {
                    override fun onNext(response: QueryThirdPlatformCodeInfoRes) {
                        try {
                            getView().onThirdPlatformCodeLoaded(response)
                        } catch (e: Exception) {
                            AppUtils.reportError("/idc/distribution/manage/v1/platform/queryThirdPlatformCodeInfoV2.do",
                                    NoticeNumReq(timeType).toString(), e)
                        }
                    }
                }, mLifecycleProvider)
    }

    fun queryNoticeDetail(id: String) {
        if (!checkNetwork()) {
            return
        }
        orderService.queryNoticeDetailAndRed(id)
                .subscribeWithLifecycle(object : ApiObserver<QueryNoticeDetailAndRedRes>(getView()) {
                    override fun onNext(response: QueryNoticeDetailAndRedRes) {
                        try {
                            getView().onNoticeDetailLoaded(response)
                        } catch (e: Exception) {
                            AppUtils.reportError("/idc/notice/v1/queryNoticeDetailAndRead.do",
                                    QueryNoticeDetailAndRedReq(id).toString(), e)
                        }
                    }
                }, mLifecycleProvider)
    }

    fun checkVersion(terminalType: Int, appId: String, updateType: Int?, via: Int, platform: Int?) {
        if (!checkNetwork()) {
            return
        }
        // updateType and platform may be null; they are forwarded as-is to the service and to the
        // CheckVersionReq used in the report.
        orderService.checkAppVersion(terminalType, appId, updateType, via, platform)
                .subscribeWithLifecycle(object : ApiObserver<Triple<String, String, CheckVersion>>(getView()) {
                    override fun onNext(response: Triple<String, String, CheckVersion>) {
                        try {
                            getView().onVersionChecked(response)
                        } catch (e: Exception) {
                            AppUtils.reportError("sskf/client/checkVersionUpdate",
                                    CheckVersionReq(terminalType, appId, updateType, via, platform).toString(), e)
                        }
                    }
                }, mLifecycleProvider)
    }

    /**
     * Each call builds a new list of six fixed notice names, each enabled with "1".
     * queryShopParams uses it when the stored JSON is blank, unparsable or empty.
     */
    private fun buildDefaultNoticePairs(): List<NameValuePair> {
        val pairs = ArrayList<NameValuePair>()
        pairs.add(BasicNameValuePair("新订单", "1"))
        pairs.add(BasicNameValuePair("接单", "1"))
        pairs.add(BasicNameValuePair("配送", "1"))
        pairs.add(BasicNameValuePair("催单", "1"))
        pairs.add(BasicNameValuePair("退单", "1"))
        pairs.add(BasicNameValuePair("异常单", "1"))
        return pairs
    }
}
