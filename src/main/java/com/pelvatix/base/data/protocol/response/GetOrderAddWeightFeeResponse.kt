/*
 * Response model carrying one nullable fee value as a string.
 */
package com.pelvatix.base.data.protocol.response

data class GetOrderAddWeightFeeResponse (
    val addWeightFee: String?
)
