/*
 * Pairs an item and device key with two nullable printer keys.
 */
package com.pelvatix.shop.data.protocol.request

data class UpdateCashDeskPrinterReq(
    val itemID: String?,
    val deviceKey: String?,
    val spotPrinterkey: String?,
    val takeawayPrinterkey: String?
)
