/*
 * Holds an optional list of templates; each template field is a nullable String, and times is the
 * only var, so only it can be reassigned after construction.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class TemplateListResponse (
    val templateList : List<TemplateDto>?
):Serializable {
    data class TemplateDto(
        val templateID: String?,
        val templateName: String?,
        val printerUse: String?,
        val image: String?,
        var times: String?
    ):Serializable
}
