/*
 * Serializable response carrying one nullable zip address string, null when absent.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class GetWechatQrCodeZipPathResponse(
    val zipAddr: String?
) : Serializable {
}
