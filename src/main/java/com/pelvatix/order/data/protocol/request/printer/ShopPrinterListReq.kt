/*
 * Value-equal pair of nullable group and shop ID strings.
 */
package com.pelvatix.order.data.protocol.request.printer

data class ShopPrinterListReq(
        val groupID: String?,
        val shopID: String?
)
