/*
 * Holds nullable string group and shop IDs, one printer's info and a template list.
 */
package com.pelvatix.order.data.protocol.request.printer

import com.pelvatix.order.data.protocol.model.Printer

data class AddPrinterReq(
        val groupID: String?,
        val shopID: String?,
        val printer: Printer.Info?,
        val templateList: List<Printer.Template>?
)
