/*
 * Holds an optional list of cloud printers; every printer field is a nullable String, and both
 * classes implement Serializable for Java serialization.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class ShopPrinterListResponse (
    val printerList : List<CloudPrinterDto>?
): Serializable {
    data class CloudPrinterDto(
        val printerID: String?,
        val sn: String?,
        val key: String?,
        val cardNO: String?,
        val printerType: String?,
        val platform: String?,
        val name: String?,
        val platformName: String?
    ):Serializable
}
