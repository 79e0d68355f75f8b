/*
 * Holds a mobile number, a license and an item ID, each a nullable string.
 */
package com.pelvatix.shop.data.protocol.request

data class QueryRegisterReq(
    val mobile: String?,
    val license: String?,
    val itemID: String?
)
