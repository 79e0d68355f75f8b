/*
 * Holds three nullable strings naming the ticket template in use and its version.
 */
package com.pelvatix.order.data.protocol.response

data class QueryCurrentTicketFontResponse(val templateName: String?,
                                          val useTemplateVersion: String?,
                                          val processOnline: String?)
