/*
 * Describes one cloud printer as seven nullable strings, including its printerID, sn, key and
 * printerType.
 */
package com.pelvatix.shop.data.protocol.request

data class CloudPrinterDtoReq(
    val printerID: String?,

    val sn: String?,

    val key: String?,

    val name: String?,

    val cardNO: String?,

    val printerType: String?,

    val platform: String?
)
