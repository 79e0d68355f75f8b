/*
 * Carries a Serializable list of printer settings, with each property held as a nullable string.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QuerySaasPrinterResponse(
        val printers: List<Printers>?
) : Serializable {
    /**
     * Only printerBrand has a default value, so it is the one argument that Kotlin callers may
     * leave out when building a Printers.
     */
    data class Printers(
            val printerName: String?,
            val itemID: String?,
            val printerKey: String?,
            val printerPortType: String?,
            val printerPort: String?,
            val printerType: String?,
            val printerPaperLength: String?,
            val printerPaperSize: String?,
            val printerBrand: String? = null
    ) : Serializable
}
