/*
 * Same fields as AddPrinterReq, except group and shop IDs are nullable Longs.
 */
package com.pelvatix.order.data.protocol.request.printer

import com.pelvatix.order.data.protocol.model.Printer

data class UpdatePrinterReq(
        val groupID: Long?,
        val shopID: Long?,
        val printer: Printer.Info?,
        val templateList: List<Printer.Template>?
)
