/*
 * Response holding one cloud printer's details and its print templates. It is Serializable so it
 * can be passed between components, and every field is nullable so keys missing from the response
 * come back as null.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable
import java.util.ArrayList

data class GetPrinterTemplateResponse(val printer: CloudPrinterDto?,
                                      val template: ArrayList<TemplateDto>?) : Serializable {

    data class CloudPrinterDto(val printerID: String?,
                               val sn: String?,
                               val key: String?,
                               val cardNO: String?,
                               val printerType: String?,
                               val platform: String?,
                               val name: String?) : Serializable

    /**
     * times is kept as a string; no numeric parsing happens here.
     */
    data class TemplateDto(val templateID: String?,
                           val templateName: String?,
                           val printerUse: String?,
                           val image: String?,
                           val times: String?) : Serializable
}
