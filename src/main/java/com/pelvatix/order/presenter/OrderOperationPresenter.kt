/*
 * Carries out delivery-order actions for an order screen: loading the deliver list, cancelling or
 * finishing delivery, refunds, tips, acknowledgement, acceptance, printing and history lookups.
 * Every method follows the same path. It checks the network, builds one OrderApiService observable
 * from its arguments, and subscribes with an ApiObserver bound to the view and lifecycleProvider.
 * onNext then forwards the result to one OrderOperationView callback. A Boolean result often just
 * switches a view flag (setEditable, setReportEnabled and so on). If the view throws, the error is
 * reported together with a request object rebuilt from the method's arguments.
 */
package com.pelvatix.order.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.response.CancalOrderHistoryResponse
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.data.net.response.QueryOrderPlatformStatusHistoryResponse
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.protocol.request.AppendOrderTipsReq
import com.pelvatix.order.data.protocol.request.CancalOrderHistoryReq
import com.pelvatix.order.data.protocol.request.CancelOrderDeliverReq
import com.pelvatix.order.data.protocol.request.EndMakeStatusReq
import com.pelvatix.order.data.protocol.request.FinishDeliverReq
import com.pelvatix.order.data.protocol.request.FinishOrderDeliverReq
import com.pelvatix.order.data.protocol.request.IKnowReq
import com.pelvatix.order.data.protocol.request.OrderDetailPrintingReq
import com.pelvatix.order.data.protocol.request.OrderReq
import com.pelvatix.order.data.protocol.request.QueryOrderPlatformStatusHistoryReq
import com.pelvatix.order.data.protocol.request.RefundAttachOrderReq
import com.pelvatix.order.data.protocol.request.RejectRefundReq
import com.pelvatix.order.data.protocol.request.RpcRiderPhoneReq
import com.pelvatix.order.data.protocol.response.RpcRiderPhoneResponse
import com.pelvatix.order.view.OrderOperationView

class OrderOperationPresenter : BasePresenter<OrderOperationView>() {

    /**
     * Must be set by the owner before the first call. No method checks it, so an unassigned
     * service fails with UninitializedPropertyAccessException.
     */
    lateinit var orderService: OrderApiService

    /**
     * Paged, filtered query for delivery orders. Nullable filters such as keyword, currentPage and
     * pageSize are passed to the service as given, and the service's last argument is always null
     * here. lastSolrDate and maxCreateTime are forwarded as raw Long values.
     */
    fun loadDeliverOrders(groupID: String,
                          brandID: String,
                          deliverID: String,
                          platformOrderID: String,
                          keyword: String?,
                          currentPage: String?,
                          pageSize: String?,
                          sort: String?,
                          shopIDList: String?,
                          deliverStatusList: String,
                          sortType: String,
                          permissionKey: String,
                          orderDateType: String?,
                          payTypeList: String?,
                          diffTimeList: String,
                          redeemPayType: String?,
                          orderType: String?,
                          lastSolrDate: Long,
                          maxCreateTime: Long) {
        // Without a connection the method returns before subscribing, so the view receives no
        // callback at all for this call.
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
            orderService.getDeliverOrderList(groupID, brandID, deliverID, platformOrderID, keyword,
                currentPage, pageSize, sort, shopIDList, deliverStatusList, sortType,
                permissionKey, orderDateType, payTypeList, diffTimeList, redeemPayType, orderType, lastSolrDate,
                maxCreateTime, null), object : ApiObserver<OrderResponse>(view) {
                override fun onNext(response: OrderResponse) {
                    // The catch covers only onOrderLoaded. The request object in the report is
                    // built only on this failure path, so a successful load never pays for
                    // constructing or stringifying it.
                    try {
                        view.onOrderLoaded(response)
                    } catch (e: Exception) {
                        AppUtils.reportError("/order/getDeliverOrderList.svc",
                                OrderReq(groupID, brandID, deliverID, platformOrderID, keyword,
                                        currentPage, pageSize, sort, shopIDList, deliverStatusList, sortType,
                                        permissionKey, orderDateType, payTypeList, diffTimeList, redeemPayType,
                                        orderType, lastSolrDate, maxCreateTime, "1").toString(), e)
                    }
                }
            }, lifecycleProvider)
    }

    /**
     * Sends cancelOrderDeliver with the given status, cancel type and reason. sourceStatus,
     * cancelType and cancelReason may be null. The server's Boolean reply is passed unchanged to
     * setEditable.
     */
    fun setDeliverStatus(orderID: String,
                         orderKey: String,
                         shopID: String,
                         deliverID: String,
                         takeAwayStatus: String,
                         sourceStatus: String?,
                         cancelType: String?,
                         cancelReason: String?,
                         refuseRemark: String) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
            orderService.cancelOrderDeliver(orderID, orderKey, shopID, deliverID, takeAwayStatus,
                sourceStatus, cancelType, cancelReason, refuseRemark), object : ApiObserver<Boolean>(view) {
                override fun onNext(result: Boolean) {
                    try {
                        view.setEditable(result)
                    } catch (e: Exception) {
                        AppUtils.reportError("/order/setDeliverStatus.svc",
                                CancelOrderDeliverReq(orderID, orderKey, shopID, deliverID, takeAwayStatus,
                                        sourceStatus, cancelType, cancelReason, refuseRemark).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }

    /**
     * Refund rejection is keyed by platformOrderID plus group and shop. Its Boolean outcome drives
     * setPrintEnabled on the view.
     */
    fun rejectRefund(groupID: String,
                     shopID: String,
                     deliverStatusList: String,
                     sourceStatus: String,
                     platformOrderID: String,
                     cancelType: String,
                     cancelReason: String) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
            orderService.rejectRefund(groupID, shopID, deliverStatusList, sourceStatus, platformOrderID,
                cancelType, cancelReason), object : ApiObserver<Boolean>(view) {
                override fun onNext(result: Boolean) {
                    try {
                        view.setPrintEnabled(result)
                    } catch (e: Exception) {
                        AppUtils.reportError("/order/rejectRefund.svc",
                                RejectRefundReq(groupID, shopID, deliverStatusList, sourceStatus, platformOrderID,
                                        cancelType, cancelReason).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }

    /**
     * rejectContent is sent with the order ID and key. The Boolean reply goes to setEditable, the
     * same as in setDeliverStatus.
     */
    fun finishOrderDeliver(orderID: String,
                           orderKey: String,
                           rejectContent: String) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
            orderService.finishOrderDeliver(orderID, orderKey, rejectContent), object : ApiObserver<Boolean>(view) {
                override fun onNext(result: Boolean) {
                    try {
                        view.setEditable(result)
                    } catch (e: Exception) {
                        AppUtils.reportError("/order/finishOrderDeliver.svc",
                                FinishOrderDeliverReq(orderID, orderKey, rejectContent).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }

    /**
     * Calls refundAttachOrder, where logisticsFee alone may be null. The Boolean reply is handed
     * to setRefundEnabled.
     */
    fun attachRefundOrder(groupID: String,
                          shopID: String,
                          operatorRemark: String,
                          tipMoney: String,
                          orderID: String,
                          rebackGoods: String,
                          logisticsFee: String?) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
            orderService.refundAttachOrder(groupID, shopID, operatorRemark, tipMoney, orderID,
                rebackGoods, logisticsFee), object : ApiObserver<Boolean>(view) {
                override fun onNext(result: Boolean) {
                    try {
                        view.setRefundEnabled(result)
                    } catch (e: java.lang.Exception) {
                        AppUtils.reportError("/order/appendOrderTips.svc",
                                RefundAttachOrderReq(groupID, shopID, operatorRemark, tipMoney, orderID,
                                        rebackGoods, logisticsFee).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }

    /**
     * The rider-phone query always sends null as its second argument, and the error report mirrors
     * that with RpcRiderPhoneReq(shopID, null).
     */
    fun loadRiderPhone(shopID: String) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
            orderService.queryRiderPhone(shopID, null), object : ApiObserver<RpcRiderPhoneResponse>(view) {
                override fun onNext(response: RpcRiderPhoneResponse) {
                    try {
                        view.onRiderPhoneLoaded(response)
                    } catch (e: java.lang.Exception) {
                        AppUtils.reportError("/idc/distribution/manage/v1/mobile/rider.do",
                                RpcRiderPhoneReq(shopID, null).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }

    /**
     * Completes a self-delivered order identified by ID and key. The server's Boolean is passed to
     * setDetailLoading as the flag value.
     */
    fun finishSelfDelivery(orderID: String,
                           orderKey: String) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
            orderService.finishSelfDelivery(orderID, orderKey), object : ApiObserver<Boolean>(view) {
                override fun onNext(result: Boolean) {
                    try {
                        view.setDetailLoading(result)
                    } catch (e: java.lang.Exception) {
                        AppUtils.reportError("/idc/order/v1/delivery/self/finish.do",
                                FinishDeliverReq(orderID, orderKey).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }

    /**
     * Only the order key is needed. A Boolean reply from the server toggles setCancelVisible.
     */
    fun endMakeStatus(orderKey: String) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
            orderService.endMakeStatus(orderKey), object : ApiObserver<Boolean>(view) {
                override fun onNext(result: Boolean) {
                    try {
                        view.setCancelVisible(result)
                    } catch (e: Exception) {
                        AppUtils.reportError("/order/food/endMakeStatus.do",
                                EndMakeStatusReq(orderKey).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }

    /**
     * Sends a tip or recovery change with a trailing null. remark may be null, and the Boolean
     * reply is handed to setReportEnabled.
     */
    fun appendOrderTips(groupID: String,
                        shopID: String,
                        operatorRemark: String,
                        tipMoney: String,
                        orderID: String,
                        rebackGoods: String,
                        logisticsFee: String,
                        recoverType: String,
                        remark: String?) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
            orderService.appendOrderTips(groupID, shopID, operatorRemark, tipMoney, orderID,
                rebackGoods, logisticsFee, recoverType, remark, null), object : ApiObserver<Boolean>(view) {
                override fun onNext(result: Boolean) {
                    try {
                        view.setReportEnabled(result)
                    } catch (e: java.lang.Exception) {
                        AppUtils.reportError("/order/appendOrderTips.svc",
                                AppendOrderTipsReq(groupID, shopID, operatorRemark, tipMoney, orderID,
                                        rebackGoods, logisticsFee, recoverType, remark, null).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }

    /**
     * knowTimes travels as a string alongside the order identifiers. The Boolean reply reaches
     * setReportEnabled, the same view flag appendOrderTips drives.
     */
    fun acknowledgeOrder(groupID: String,
                         shopID: String,
                         deliverStatusList: String,
                         sourceStatus: String,
                         platformOrderID: String,
                         knowTimes: String) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
            orderService.acknowledgeOrder(groupID, shopID, deliverStatusList, sourceStatus, platformOrderID, knowTimes),
            object : ApiObserver<Boolean>(view) {
                override fun onNext(result: Boolean) {
                    try {
                        view.setReportEnabled(result)
                    } catch (e: Exception) {
                        AppUtils.reportError("/order/rejectRefund.svc",
                                IKnowReq(groupID, shopID, deliverStatusList, sourceStatus, platformOrderID, knowTimes).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }

    /**
     * orderLst and count are never sent to the server. They are captured by the observer and
     * handed back to onStatusHistoryLoaded together with the response, which arrives as a Triple
     * of two strings and the history. The last three service arguments are always null.
     */
    fun loadPlatformStatusHistory(groupID: String,
                                  orderID: String,
                                  payOrderID: String,
                                  platformOrderID: String,
                                  platform: String,
                                  shopID: String?,
                                  orderLst: OrderResponse.OrderLst,
                                  count: Int?) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
            orderService.queryOrderPlatformStatusHistory(groupID, orderID, payOrderID, platformOrderID, platform,
                shopID, null, null, null), object : ApiObserver<Triple<String, String, QueryOrderPlatformStatusHistoryResponse>>(view) {
                override fun onNext(response: Triple<String, String, QueryOrderPlatformStatusHistoryResponse>) {
                    try {
                        view.onStatusHistoryLoaded(response, orderLst, count)
                    } catch (e: Exception) {
                        AppUtils.reportError(
                            "/order/service/queryOrderPlatformStatusHistory/v1.svc",
                            QueryOrderPlatformStatusHistoryReq(groupID, orderID, payOrderID, platformOrderID,
                                platform, shopID, null, null, null).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }

    /**
     * tagType stays local in the same way. Only the first six arguments go to
     * queryCancelOrderHistory, and tagType is passed to onCancelHistoryLoaded next to the response
     * so the view receives both together.
     */
    fun loadCancelOrderHistory(groupID: String,
                               platformType: String,
                               platformID: String,
                               shopID: String,
                               permissionKeyList: String,
                               or: String,
                               tagType: String) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
            orderService.queryCancelOrderHistory(groupID, platformType, platformID, shopID, permissionKeyList, or),
            object : ApiObserver<CancalOrderHistoryResponse>(view) {
                override fun onNext(response: CancalOrderHistoryResponse) {
                    try {
                        view.onCancelHistoryLoaded(response, tagType)
                    } catch (e: Exception) {
                        AppUtils.reportError(" order/cancalOrderHistory.svc",
                                CancalOrderHistoryReq(groupID, platformType, platformID, shopID, permissionKeyList,
                                        or).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }

    /**
     * The server returns an Int, and callback is optional. A null callback skips straight to the
     * visibility update.
     */
    fun printOrderDetail(shopID: String, callback: ((Int) -> Unit)?) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
            orderService.orderDetailPrinting(shopID), object : ApiObserver<Int>(view) {
                override fun onNext(result: Int) {
                    try {
                        // The callback sees the raw number before the view does. For example, 3
                        // sets cancel visible and 0 hides it. If the callback throws,
                        // setCancelVisible is skipped and the error is reported instead.
                        callback?.invoke(result)
                        view.setCancelVisible(result > 0)
                    } catch (e: Exception) {
                        AppUtils.reportError("/order/print/orderDetailPrinting.svc",
                                OrderDetailPrintingReq(shopID).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }

    /**
     * Accepts the order by key and forwards the Boolean reply to setRiderCallEnabled. The error
     * report wraps orderKey in RpcRiderPhoneReq.
     */
    fun acceptOrder(orderKey: String) {
        if (!checkNetwork()) return
        CommonUtils.subscribeWithLifecycle(
            orderService.acceptOrder(orderKey), object : ApiObserver<Boolean>(view) {
                override fun onNext(result: Boolean) {
                    try {
                        view.setRiderCallEnabled(result)
                    } catch (e: Exception) {
                        AppUtils.reportError("/idc/order/v1/order/accept.do",
                                RpcRiderPhoneReq(orderKey, null).toString(), e)
                    }
                }
            }, lifecycleProvider)
    }

}
