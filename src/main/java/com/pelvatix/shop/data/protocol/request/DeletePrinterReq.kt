/*
 * Carries nullable group, shop and printer IDs; equality compares all three fields.
 */
package com.pelvatix.shop.data.protocol.request

data class DeletePrinterReq(
    val groupID: String?,
    val shopID: String?,
    val printerID: String?,
)
