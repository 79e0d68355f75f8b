/*
 * Wraps the nullable list of Printer.Info entries a printer query returns.
 */
package com.pelvatix.order.data.protocol.response

import com.pelvatix.order.data.protocol.model.Printer

data class QuerySupportPrinterListResponse (val printerList: List<Printer.Info>?)
