/*
 * Content, scene type, template ID and version, all nullable strings set after construction.
 */
package com.pelvatix.order.data.protocol.request.printer

class UpdateCustomTicketPrintTemplateReq {
    var content: String? = null
    var sceneType: String? = null
    var templateId: String? = null
    var version: String? = null
}
