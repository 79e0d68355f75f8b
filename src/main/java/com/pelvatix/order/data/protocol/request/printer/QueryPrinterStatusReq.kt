/*
 * Nullable group and shop IDs plus a list of printer IDs.
 */
package com.pelvatix.order.data.protocol.request.printer

data class QueryPrinterStatusReq(
        val groupID: String?,
        val shopID: String?,
        val printerIDList: List<String>?
)
