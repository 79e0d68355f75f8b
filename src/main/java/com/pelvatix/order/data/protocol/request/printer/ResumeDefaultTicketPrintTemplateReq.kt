/*
 * Holds one non-null integer scene type, fixed at construction.
 */
package com.pelvatix.order.data.protocol.request.printer

class ResumeDefaultTicketPrintTemplateReq(
    val sceneType: Int
)
