/*
 * Drives an order's action screen. Each public method checks the network, most show loading, then
 * call one OrderApiService endpoint and forward the result to a matching OrderActionView callback.
 * Each subscription uses an ApiObserver tied to the view and lifecycleProvider. Each onNext wraps
 * the view call in try/catch and reports failures through AppUtils.reportError with an endpoint
 * path and, in all but loadTransferShop, a request object rebuilt from the method's arguments.
 * Delivery info is polled rather than loaded once: startPolling runs DeliveryInfoPollTask on a
 * java.util.Timer until stopPolling or a later startPolling cancels it, and pollTimer is the only
 * mutable state shared between calls.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.response.CancalOrderHistoryResponse
import com.pelvatix.base.data.net.response.OrderDetailResponse
import com.pelvatix.base.data.net.response.QueryOrderPlatformStatusHistoryResponse
import com.pelvatix.base.ext.rxSubscribe
import com.pelvatix.base.location.AMapLocationManager
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.order.R
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.CancalOrderHistoryReq
import com.pelvatix.order.data.protocol.request.CancelOrderDeliverReq
import com.pelvatix.order.data.protocol.request.GetOrderDetailReq
import com.pelvatix.order.data.protocol.request.OrderDetailPrintingReq
import com.pelvatix.order.data.protocol.request.QueryOrderDeliveryInfoReq
import com.pelvatix.order.data.protocol.request.QueryOrderPlatformStatusHistoryReq
import com.pelvatix.order.data.protocol.request.RpcRiderPhoneReq
import com.pelvatix.order.data.protocol.request.TransferOrderReq
import com.pelvatix.order.data.protocol.response.GetTransferShopResponse
import com.pelvatix.order.data.protocol.response.QueryOrderDeliveryInfoResponse
import com.pelvatix.order.data.protocol.response.RpcRiderPhoneResponse
import com.pelvatix.order.view.OrderActionView
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class OrderActionPresenter : BasePresenter<OrderActionView>() {

    @Inject
    lateinit var orderService: OrderApiService

    private val myLocation by lazy { AMapLocationManager.instance }

    //开始接单
    private val is_start_work by lazy { context.getString(R.string.start_work_tips) }
    //确定按钮
    private val confirmStr by lazy { context.getString(R.string.confirm) }
    //取消按钮
    private val cancelStr by lazy { context.getString(R.string.cancel) }
    //是否接单
    private val is_take_tips by lazy { context.getString(R.string.is_take_tips) }
    //已接单
    private val taked by lazy { context.getString(R.string.taked) }
    //未接单
    private val no_take by lazy { context.getString(R.string.no_take) }
    //是否完成订单
    private val is_finish_order by lazy { context.getString(R.string.is_finish_order) }

    /**
     * 加载订单详情
     * @param shopId 门店 ID
     * @param orderId 订单 ID
     * @param platformOrderId 平台订单 ID
     * @param platform 平台 code
     * @param platSubErpOrg 二级平台组织机构
     * @param operatorId 操作人 ID
     * @param sessionKey sessionKey
     */
    fun loadOrderDetail(shopId: String, orderId: String, platformOrderId: String, platform: String, platSubErpOrg: String, operatorId: String, sessionKey: String) {
        // On no network, nothing is shown and no request is made.
        if (!checkNetwork()) return
        // Loading is shown before the request; hiding it is left to the observer and view, since
        // onNext here only delivers the data.
        view.showLoading()
        orderService.queryOrderDetail(shopId, orderId, platformOrderId, platform, platSubErpOrg, operatorId, sessionKey)
                .rxSubscribe(object : ApiObserver<OrderDetailResponse>(view) {
                    override fun onNext(response: OrderDetailResponse) {
                        try {
                            view.onOrderDetailLoaded(response)
                        } catch (e: Exception) {
                            // The report rebuilds GetOrderDetailReq with null in the last slot, so
                            // sessionKey does not appear in the logged request.
                            AppUtils.reportError("/order/getOrderDetail.svc from orderDetail", GetOrderDetailReq(shopId, orderId, platformOrderId, platform, platSubErpOrg, operatorId, null).toString(), e)

                        }
                    }
                }, lifecycleProvider)
    }


    /**
     * Inner class, so it reaches the presenter's orderService, view and lifecycleProvider. The
     * seven query values are fixed when the task is built, so every run repeats the same query
     * until a new startPolling replaces the task.
     */
    private inner class DeliveryInfoPollTask(private val shopId: String, private val orderId: String, private val platformOrderId: String, private val platform: String, private val platSubErpOrg: String, private val operatorId: String, private val sessionKey: String) : TimerTask() {
        /**
         * Receives the response as a Triple and hands it unchanged to onDeliveryInfoLoaded. A
         * rendering error is reported with a QueryOrderDeliveryInfoReq rebuilt from the task's
         * fields.
         */
        private inner class DeliveryInfoSubscriber(view: BaseView)
            : ApiObserver<Triple<String, String, QueryOrderDeliveryInfoResponse>>(view) {

            override fun onNext(t: Triple<String, String, QueryOrderDeliveryInfoResponse>) {
                try {
                    view.onDeliveryInfoLoaded(t)
                } catch (e: Exception) {
                    AppUtils.reportError("/dc/queryOrderDeliveryInfo.svc", QueryOrderDeliveryInfoReq(shopId, orderId, platformOrderId, platform, platSubErpOrg, operatorId, sessionKey).toString(), e)
                }
            }
        }

        /**
         * Called on the Timer's own thread, not the caller's. Each run starts a fresh subscription
         * with a new DeliveryInfoSubscriber.
         */
        override fun run() {
            orderService.queryOrderDeliveryInfo(shopId, orderId, platformOrderId, platform, platSubErpOrg, operatorId, sessionKey)
                    .rxSubscribe(DeliveryInfoSubscriber(view), lifecycleProvider)
        }
    }

    /**
     * 开始轮询（每6s查询一次）
     * @param shopId 门店 ID
     * @param orderId 订单 ID
     * @param platformOrderId 平台订单 ID
     * @param platform 平台 code
     * @param platSubErpOrg 二级平台组织机构
     * @param operatorId 操作人 ID
     * @param sessionKey sessionKey
     */
    fun startPolling(shopId: String, orderId: String, platformOrderId: String, platform: String, platSubErpOrg: String, operatorId: String, sessionKey: String) {
        // The check comes before the cancel, so when the network is down an already running poller
        // is left untouched.
        if (!checkNetwork()) return
        // Delay 0 sends the first query at once, then roughly every 6000 ms after it. A new call
        // cancels the Timer of the one before, so only one poller runs.
        pollTimer?.cancel()
        // Timer() starts its own background thread, which lives until cancel. A cancelled Timer
        // cannot take new tasks, which is why each call builds a new one. Example: calling at t=0
        // queries at about 0, then about 6000 ms after each run ends.
        pollTimer = Timer().apply { schedule(DeliveryInfoPollTask(shopId, orderId, platformOrderId, platform, platSubErpOrg, operatorId, sessionKey), 0, 6000) }
    }

    /**
     * Read and written only by startPolling and stopPolling; null until the first successful
     * startPolling.
     */
    private var pollTimer: Timer? = null

    /** Cancels the polling started by startPolling. */
    fun stopPolling() {
        // Does nothing if polling never started. The cancelled Timer stays in pollTimer; a later
        // startPolling cancels it again, which has no effect, and then replaces it.
        pollTimer?.cancel()
    }

    /**
     * 加载订单可以转到的门店列表数据
     */
    fun loadTransferShop() {
        // Unlike the other loaders, this one takes no arguments and sends none.
        if(!checkNetwork()) return
        view.showLoading()
        orderService.getTransferShop().rxSubscribe(object :ApiObserver<GetTransferShopResponse>(view){
            override fun onNext(t: GetTransferShopResponse) {
               try {
                   view.onTransferShopLoaded(t)
               }catch (e:Exception){
                   // With no arguments, the error report carries an empty request string.
                   AppUtils.reportError("/idc/auth/app/v1/getTransferShop.do", "", e)
               }
            }
        },lifecycleProvider)
    }

    /**
     * 设置“是否接受订单自动配送”
     * @param orderId 订单 ID
     * @param shopId 门店 ID
     * @param platformOrderId 平台订单 ID
     * @param platform 平台 code
     * @param platSubErpOrg 二级平台组织机构
     * @param operatorId 操作人 ID
     * @param sessionKey sessionKey
     * @param deliverFlag 是否配送，有效值：Y | N（接受配送 | 拒绝配送）
     * @param failedReason 拒绝配送原因
     */
    fun setDeliverStatus(orderId: String, shopId: String, platformOrderId: String, platform: String, platSubErpOrg: String, operatorId: String, sessionKey: String, deliverFlag: String, failedReason: String) {
        if (!checkNetwork()) return
        view.showLoading()
        // Argument order here is orderId then shopId, the reverse of loadOrderDetail. The service
        // call and CancelOrderDeliverReq both follow this same order.
        orderService.cancelOrderDeliver(orderId, shopId, platformOrderId, platform, platSubErpOrg, operatorId, sessionKey, deliverFlag, failedReason)
                .rxSubscribe(object : ApiObserver<Boolean>(view) {
            override fun onNext(t: Boolean) {
                try {
                    // The Boolean returned by the service is used directly as the
                    // detail-visibility flag.
                    view.setDetailVisible(t)
                } catch (e: Exception) {
                    AppUtils.reportError("/order/setDeliverStatus.svc", CancelOrderDeliverReq(orderId, shopId, platformOrderId, platform, platSubErpOrg, operatorId, sessionKey, deliverFlag, failedReason).toString(), e)
                }
            }
        }, lifecycleProvider)
    }


    /**
     * 取消单原因
     */
    fun loadCancelOrderHistory(shopId: String, orderId: String, platformOrderId: String, platform: String, platOrgId: String, operatorId: String) {
        if (!checkNetwork()) return
        view.showLoading()
        // platOrgId fills the fifth slot, where the other order calls pass platSubErpOrg.
        orderService.queryCancelOrderHistory(shopId, orderId, platformOrderId, platform, platOrgId, operatorId)
                .rxSubscribe(object : ApiObserver<CancalOrderHistoryResponse>(view) {

                    override fun onNext(t: CancalOrderHistoryResponse) {
                        try {
                            view.onCancelHistoryLoaded(t)
                        } catch (e: Exception) {
                            AppUtils.reportError(" order/cancalOrderHistory.svc", CancalOrderHistoryReq(shopId, orderId, platformOrderId, platform, platOrgId, operatorId).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * 查询平台状态历史
     * @param shop_id 门店 ID
     * @param platform_order_id 外部平台订单ID
     * @param platform 平台code
     * @param platorg 外部连接渠道
     * @param operator_id 操作人
     * @param session_key sessionKey
     */
    fun loadPlatformStatusHistory(shop_id: String, platform_order_id: String, platform: String, platorg: String, operator_id: String, session_key: String, orderId:String, order_status:String,order_statusStr:String,msg:String) {
        if (!checkNetwork()) return
        view.showLoading()
        // orderId is not sent to the service; it is only handed to the view with the response.
        // order_status, order_statusStr and msg are passed to the service as query values.
        orderService.queryOrderPlatformStatusHistory(shop_id, platform_order_id, platform, platorg, operator_id, session_key,order_status,order_statusStr,msg)
                .rxSubscribe(object : ApiObserver<Triple<String, String, QueryOrderPlatformStatusHistoryResponse>>(view) {
                    override fun onNext(t: Triple<String, String, QueryOrderPlatformStatusHistoryResponse>) {
                        try {
                            // The view gets the response Triple plus the caller's orderId, which
                            // lets it tie the history to an order the response may not name.
                            view.onPlatformStatusHistoryLoaded(t,orderId)
                        } catch (e: Exception) {
                            AppUtils.reportError("/order/rejectRefund.svc", QueryOrderPlatformStatusHistoryReq(shop_id, platform_order_id, platform, platorg, operator_id, session_key,order_status,order_statusStr,msg).toString(), e)
                        }
                    }
                },lifecycleProvider)

    }

    /**
     * 打印订单详情数据
     * @param orderId 订单 ID
     * @param callback 操作成功后的回调
     */
    fun printOrderDetail(orderId: String, callback: ((count: Int) -> Unit)? = null) {
        // callback has a default of null, so callers may print without being told the count.
        if (!checkNetwork()) return
        view.showLoading()
        orderService.orderDetailPrinting(orderId)
                .rxSubscribe(object : ApiObserver<Int>(view) {
                    override fun onNext(t: Int) {
                        try {
                            // The callback runs before the view update. If it throws,
                            // setCancelVisible is skipped and the error is reported instead.
                            callback?.invoke(t)
                            // The count from the server decides visibility: t=0 hides cancel,
                            // while t=1 or t=3 shows it; a negative count also hides it.
                            view.setCancelVisible(t > 0)
                        } catch (e: Exception) {
                            AppUtils.reportError("/order/print/orderDetailPrinting.svc", OrderDetailPrintingReq(orderId).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * 加载配送骑手信息
     * @param shopId 门店 ID
     * @param orderId 订单 ID
     */
    fun loadRiderPhone(shopId: String, orderId: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        // orderId may be null and is sent as is; the report below keeps the same null.
        orderService.queryRiderPhone(shopId, orderId)
                .rxSubscribe(object : ApiObserver<RpcRiderPhoneResponse>(view) {
                    override fun onNext(t: RpcRiderPhoneResponse) {
                        try {
                            view.onRiderPhoneLoaded(t)
                        } catch (e: Exception) {
                            AppUtils.reportError("/idc/distribution/manage/v1/mobile/rider.do", RpcRiderPhoneReq(shopId, orderId).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * 接受订单
     * @param orderId 订单 ID
     */
    fun acceptOrder(orderId: String) {
        if (!checkNetwork()) return
        view.showLoading()
        orderService.acceptOrder(orderId).rxSubscribe(object : ApiObserver<Boolean>(view) {
            override fun onNext(t: Boolean) {
                try {
                    // Whether the accept call succeeded decides whether calling the rider is
                    // enabled.
                    view.setRiderCallEnabled(t)
                } catch (e: Exception) {
                    // The report reuses RpcRiderPhoneReq, placing orderId in its first slot and
                    // null in the second.
                    AppUtils.reportError("/idc/order/v1/order/accept.do", RpcRiderPhoneReq(orderId, null).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * 自动转单
     * @param orderId 订单ID
     * @param originShopId 原门店
     * @param targetShopId 要转到的门店
     */
    fun transferOrder(orderId: String, originShopId: String, targetShopId: String) {
        if (!checkNetwork()) return
        view.showLoading()
        orderService.transferOrder(orderId, originShopId, targetShopId)
                .rxSubscribe(object : ApiObserver<Boolean>(view) {
                    override fun onNext(t: Boolean) {
                        try {
                            // The Boolean result of the transfer is passed straight to
                            // setRefreshing.
                            view.setRefreshing(t)
                        } catch (e: Exception) {
                            AppUtils.reportError("/idc/order/v1/order/transferOrder.do", TransferOrderReq(orderId, originShopId, targetShopId).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

}
