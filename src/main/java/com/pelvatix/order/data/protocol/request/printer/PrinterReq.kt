/*
 * Mutable printer, group and shop IDs, each null until set.
 */
package com.pelvatix.order.data.protocol.request.printer

class PrinterReq(
     var printerID        : String? = null,
     var groupID          : String? = null,
     var shopID           : String? = null
)
