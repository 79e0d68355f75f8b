/*
 * Same fields as RebindSmsReq plus a code; every field may be null.
 */
package com.pelvatix.shop.data.protocol.request

data class RebindValidateSmsReq(
    val groupID: String?,
    val shopID: String?,
    val mobile: String?,
    val code: String?
)
