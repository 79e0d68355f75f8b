/*
 * A list of supported printers. Its nested CloudPrinterDto is separate from the one in
 * GetPrinterTemplateResponse and holds only name, platform and code.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class QueryPrinterSupportListResponse(val printerList: List<CloudPrinterDto>?) : Serializable {

    data class CloudPrinterDto(val name: String?,
                               val platform: String?,
                               val code: String?) : Serializable
}
