/*
 * Models an order's status history across delivery platforms: the outer record holds order-level
 * fields and a list of per-platform records, each platform carries a timeline of statuses, and
 * each status lists its riders. Every field is a nullable string or list, so readers must handle
 * absent values at each level.
 */
package com.pelvatix.base.data.net.response

import java.io.Serializable

data class QueryOrderPlatformStatusHistoryResponse(
    val platformStatusList: List<PlatformStatusInfo>?,
    val status: String?,
    val platformCode: String?,
    val dcKey: String?,
    val orderKey: String?,
    val totalAmount: String?
) : Serializable {
    /**
     * One platform's view of the order; it needs its own Serializable marker because serializing
     * the outer response also serializes each list element.
     */
    data class PlatformStatusInfo(
        val platformCode: String?,
        val platformName: String?,
        val dcKey: String?,
        val thirdOrderNo: String?,
        val statusList: List<OrderStatusInfo>?,
        val deliveryId: String?,
        val deliveryName: String?,
        val deliveryMobile: String?,
        val orderCancelFrom: String?,
        val orderCancelReason: String?,
        val cancelledTime: String?,
        val businessType: String?,
        val dispatchAmount: String?,
        val functionFee: String?,
        val times: String?,
        val realCancelReason: String?,
        val thirdRealTips: String?,
        val shopPayTips: String?,
        val preprice: String?,
        val weightFee: String?,
        val weightNum: String?
    ) : Serializable

    /**
     * One entry in a platform's status timeline, with the riders attached at that point.
     */
    data class OrderStatusInfo(
        val status: String?,
        val statusTime: String?,
        val deliveryInfoList: List<RiderInfo>?
    ) : Serializable

    data class RiderInfo(
        val deliveryId: String?,
        val deliveryName: String?,
        val deliveryMobile: String?,
        val createTime: String?
    ) : Serializable
}
