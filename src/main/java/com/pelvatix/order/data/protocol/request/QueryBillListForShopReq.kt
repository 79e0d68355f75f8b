package com.pelvatix.order.data.protocol.request

/**
 *
 * @property beginTime String?
 * @property deviceInfo String?
 * @property employee String?
 * @property endTime String?
 * @property groupID String?
 * @property pageNo Long
 * @property pageSize Long
 * @property shopID String?
 * @property shopInfo String?
 * @constructor
 */
data class QueryBillListForShopReq(
    val groupID: String?,
    val shopID: String?,
    val deviceInfo: String?,
    val employee: String?,
    val shopInfo: String?,
    val beginTime: String?,
    val endTime: String?,
    val pageNo: Long,
    val pageSize: Long,
)
