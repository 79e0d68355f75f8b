/*
 * Serializable pair of one printer's info and its templates; either may be null.
 */
package com.pelvatix.order.data.protocol.response.printer

import com.pelvatix.order.data.protocol.model.Printer

import java.io.Serializable

data class QueryPrinterResponse(
        val printer: Printer.Info?,
        val templateList: List<Printer.Template>?
) : Serializable
