/*
 * Shares AddAccountReq's group, shop, device, employee and shop-info context, adding a single
 * nullable reqModel string.
 */
package com.pelvatix.order.data.protocol.request

data class AddOrderReq(
    val groupID: String?,
    val shopID: String?,
    val deviceInfo: String?,
    val employee: String?,
    val shopInfo: String?,
    val reqModel: String?
)
