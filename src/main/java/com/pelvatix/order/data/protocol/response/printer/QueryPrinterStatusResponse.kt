/*
 * Serializable wrapper around a nullable list of printer status entries.
 */
package com.pelvatix.order.data.protocol.response.printer

import com.pelvatix.order.data.protocol.model.Printer

import java.io.Serializable

data class QueryPrinterStatusResponse(
        val printerStatus: List<Printer.Status>?
) : Serializable
