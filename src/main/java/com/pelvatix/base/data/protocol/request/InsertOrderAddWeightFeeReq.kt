/*
 * Has the same four fields as GetOrderAddWeightFeeReq plus addWeightFee, all as nullable strings.
 */
package com.pelvatix.base.data.protocol.request

data class InsertOrderAddWeightFeeReq(
    val originId: String?,
    val cargoWeight: String?,
    val platformCode: String?,
    val addWeightFee: String?,
    val shopId: String?
)
