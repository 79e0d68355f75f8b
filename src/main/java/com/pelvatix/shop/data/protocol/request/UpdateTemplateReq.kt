/*
 * Holds a template's ID, name, content, send and type values, each a nullable string without
 * default.
 */
package com.pelvatix.shop.data.protocol.request

data class UpdateTemplateReq(
    val templateID: String?,
    val isSend: String?,
    val scopeType: String?,
    val serviceFeatureType: String?,
    val templateName: String?,
    val templateContent: String?
)
