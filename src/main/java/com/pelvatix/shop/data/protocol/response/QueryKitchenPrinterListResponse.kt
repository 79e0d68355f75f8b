/*
 * Response model holding an optional list of kitchen printers; each printer is a flat set of
 * nullable strings.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QueryKitchenPrinterListResponse(
    val printerList: List<KitchenPrinter>?
) : Serializable{
    /**
     * Copy counts and the isPrintToDispatchBill flag arrive as text, not as numbers or booleans.
     * The dispatch-bill printer has its own name, key and copy count, separate from the main
     * printer's.
     */
    data class KitchenPrinter(
        val itemID: String?,
        val areaKey: String?,
        val areaName: String?,
        val printerName: String?,
        val departmentName: String?,
        val printerKey: String?,
        val printCopies: String?,
        val printWay: String?,
        val dispatchBillPrinterName: String?,
        val dispatchBillPrintCopies: String?,
        val dispatchBillPrinterKey: String?,
        val isPrintToDispatchBill: String?
    ) : Serializable
}
