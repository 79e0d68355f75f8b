/*
 * Bundles a group ID, a shop ID and an optional list of printer IDs, all nullable.
 */
package com.pelvatix.shop.data.protocol.request

data class QueryPrinterStatusReq(
    val groupID: String?,
    val shopID: String?,
    val printerIDList: ArrayList<String>?
)
