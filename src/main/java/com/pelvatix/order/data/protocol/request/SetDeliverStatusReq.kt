/*
 * Groups order, shop and caller identifiers with a status string; every field is nullable.
 */
package com.pelvatix.order.data.protocol.request

data class SetDeliverStatusReq(
    val groupID: String?,
    val shopID: String?,
    val deviceInfo: String?,
    val employee: String?,
    val shopInfo: String?,
    val orderKey: String?,
    val appendNo: String?,
    val status: String?,
)
