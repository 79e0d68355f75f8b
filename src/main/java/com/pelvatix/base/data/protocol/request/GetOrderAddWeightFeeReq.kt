/*
 * Carries four nullable strings; cargoWeight is kept as text, so nothing here parses it as a
 * number.
 */
package com.pelvatix.base.data.protocol.request

data class GetOrderAddWeightFeeReq(
    val originId: String?,
    val cargoWeight: String?,
    val platformCode: String?,
    val shopId: String?
)
