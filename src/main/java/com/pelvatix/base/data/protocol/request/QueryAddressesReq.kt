/*
 * Pairs a non-null Int level with a code string that may be null.
 */
package com.pelvatix.base.data.protocol.request

data class QueryAddressesReq(
    val level: Int,
    val code: String?
)
