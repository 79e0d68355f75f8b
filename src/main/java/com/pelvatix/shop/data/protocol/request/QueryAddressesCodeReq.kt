/*
 * Request pairing a nullable code string with a nullable level string.
 */
package com.pelvatix.shop.data.protocol.request

data class QueryAddressesCodeReq(
        val code: String?,
        val level: String?
)
