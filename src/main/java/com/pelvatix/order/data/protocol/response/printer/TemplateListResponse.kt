/*
 * Serializable wrapper around a nullable list of print templates.
 */
package com.pelvatix.order.data.protocol.response.printer

import com.pelvatix.order.data.protocol.model.Printer

import java.io.Serializable

data class TemplateListResponse(
        val templateList: List<Printer.Template>?
) : Serializable
