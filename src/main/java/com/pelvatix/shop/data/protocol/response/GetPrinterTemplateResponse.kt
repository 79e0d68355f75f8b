/*
 * Models a reply pairing one optional cloud printer with an optional list of print templates, all
 * Serializable.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class GetPrinterTemplateResponse(
    val printer: CloudPrinterDto?,
    val template: List<TemplateDto>?
) : Serializable {

    data class CloudPrinterDto(
        val printerID: String?,
        val sn: String?,
        val key: String?,
        val cardNO: String?,
        val printerType: String?,
        val platform: String?,
        val name: String?
    ) : Serializable

    /**
     * Nested types must also be Serializable, or serializing the outer response would throw
     * NotSerializableException.
     */
    data class TemplateDto(
        val templateID: String?,
        val templateName: String?,
        val printerUse: String?,
        val image: String?
    ) : Serializable
}
