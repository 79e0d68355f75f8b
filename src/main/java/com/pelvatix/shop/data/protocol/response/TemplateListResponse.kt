/*
 * Serializable list of template entries; each holds nullable id, name, printer-use and image
 * strings.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class TemplateListResponse(val templateList: List<TemplateDto>?) : Serializable {
    data class TemplateDto(
        val templateID: String?,
        val templateName: String?,
        val printerUse: String?,
        val image: String?
    ) : Serializable
}
