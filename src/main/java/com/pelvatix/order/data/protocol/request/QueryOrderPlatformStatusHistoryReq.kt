/*
 * Carries the request fields for one order, chosen by orderKey, plus the caller's group, shop,
 * device and employee details.
 */
package com.pelvatix.order.data.protocol.request

data class QueryOrderPlatformStatusHistoryReq(
        val groupId: String?,
        val shopId: String?,
        val deviceInfo: String?,
        val employee: String?,
        val shopInfo: String?,
        val orderKey: String?,
        val transterShopFlag: String?,
        val correspondingShopID: String?,
        val correspondingGroupID: String?
)
