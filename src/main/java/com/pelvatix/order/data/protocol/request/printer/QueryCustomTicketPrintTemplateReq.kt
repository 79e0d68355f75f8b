/*
 * Mutable scene type and template ID, both null until assigned.
 */
package com.pelvatix.order.data.protocol.request.printer

class QueryCustomTicketPrintTemplateReq {
    var sceneType: Int? = null
    var templateId: Int? = null
}
