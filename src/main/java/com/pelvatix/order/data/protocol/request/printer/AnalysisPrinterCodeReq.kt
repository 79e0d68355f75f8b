/*
 * Pairs a printer QR code string with a name; both nullable.
 */
package com.pelvatix.order.data.protocol.request.printer

data class AnalysisPrinterCodeReq(
        val printerQRCode: String?,
        val name: String?
)
