package com.pelvatix.order.data.protocol.request

/**
 *
 * @property groupID String?
 * @property shopID String?
 * @property accountNo String?
 * @property businessCode String?
 * @property deviceInfo String?
 * @property employee String?
 * @property shopInfo String?
 * @property subBusinessCode String?
 * @property paymentPassWord String?
 * @constructor
 */
data class QueryBalanceReq(
    val groupID: String?,
    val shopID: String?,
    val deviceInfo: String?,
    val employee: String?,
    val shopInfo: String?,
    val accountNo: String?,
    val paymentPassWord: String?,
    val businessCode: String?,
    val subBusinessCode: String?,
)
