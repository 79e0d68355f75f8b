/*
 * Mutable holder for a bound-printer query result, listing printers whose fields are all strings
 * apart from their template list. Every field is nullable and starts as null, so a response that
 * lacks any key still yields an instance. Callers must null-check printerList and each field
 * before use.
 */
package com.pelvatix.order.data.protocol.response.printer

import com.pelvatix.order.data.protocol.model.Printer

class QueryBoundPrinterResponse {

    var printerList: List<QueryBoundPrinterEntity>? = null

    class QueryBoundPrinterEntity {
        var code: String? = null
        var platformName: String? = null
        var sn: String? = null
        var name: String? = null
        var bindSubitems: String? = null
        var platform: String? = null
        var printWidth: String? = null
        var statusValue: String? = null
        var key: String? = null
        var printerID: String? = null
        var status: String? = null
        var cardNO: String? = null
        var printerType: String? = null
        var templateList: List<Printer.Template>? = null
    }
}
