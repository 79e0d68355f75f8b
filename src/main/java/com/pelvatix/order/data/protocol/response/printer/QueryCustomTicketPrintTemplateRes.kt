/*
 * Holder for a custom ticket print template: its content text and id.
 */
package com.pelvatix.order.data.protocol.response.printer

class QueryCustomTicketPrintTemplateRes {

    var content: String? = null
    var templateId: Int? = null

}
