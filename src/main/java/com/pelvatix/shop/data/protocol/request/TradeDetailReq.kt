/*
 * Carries three nullable order keys, any of which may be null.
 */
package com.pelvatix.shop.data.protocol.request

data class TradeDetailReq(
    val payOrderNo: String?,
    val orderKey: String?,
    val refundOrderKey: String?
)
