/*
 * Pairs a nullable settle ID with a nullable group ID.
 */
package com.pelvatix.provider.common.data

data class GetSettleInfoReq(
    val settleID: Int?,
    val groupID: Int?
)
