/*
 * Bundles a group, shop and item with two sets of printer key and copy settings, all strings.
 */
package com.pelvatix.shop.data.protocol.request

data class DeUpdateCashDeskPrinterReq(
    val groupID: String?,
    val shopID: String?,
    val itemID: String?,
    val printWay: String?,
    val printCopies: String?,
    val printerKey: String?,
    val dispatchBillPrintCopies: String?,
    val dispatchBillPrinterKey: String?
)
