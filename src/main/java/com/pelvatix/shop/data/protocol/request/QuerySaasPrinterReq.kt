/*
 * Groups nullable group, shop, printer key and item identifiers into one value.
 */
package com.pelvatix.shop.data.protocol.request

data class QuerySaasPrinterReq(
    val groupID: String?,
    val shopID: String?,
    val printerKey: String?,
    val itemID: String?
)
