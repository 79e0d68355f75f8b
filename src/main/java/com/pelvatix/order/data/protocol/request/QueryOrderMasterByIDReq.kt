/*
 * Combines the group, shop, device, employee and shop-info strings with a contractCode, all of
 * them nullable.
 */
package com.pelvatix.order.data.protocol.request

data class QueryOrderMasterByIDReq(
    val groupID: String?,
    val shopID: String?,
    val deviceInfo: String?,
    val employee: String?,
    val shopInfo: String?,
    //主订单id
    val contractCode: String?
)
