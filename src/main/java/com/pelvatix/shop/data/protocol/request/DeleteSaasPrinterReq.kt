/*
 * Carries nullable group, shop and item IDs as one immutable value.
 */
package com.pelvatix.shop.data.protocol.request

data class DeleteSaasPrinterReq(
    val groupID: String?,
    val shopID: String?,
    val itemID: String?,
)
