/*
 * Wraps a nullable list of printer records whose fields are all nullable strings.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class BindDeviceResponse(val printerList: List<CloudPrinterDto>?):Serializable{

    /**
     * Must stay Serializable, or serializing a response that holds a non-empty list throws.
     */
    data class CloudPrinterDto(
            val printerID: String?,
            val sn: String?,
            val key: String?,
            val cardNO: String?,
            val printerType: String?,
            val platform: String?,
            val name: String?
    ):Serializable
}
