/*
 * Request carrying only nullable groupID and shopID strings.
 */
package com.pelvatix.shop.data.protocol.request

data class QueryCashDeskPrinterReq(
    val  groupID:String?,
    val  shopID:String?
)
