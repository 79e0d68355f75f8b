/*
 * Pairs a nullable localKey with a nullable localField, and has no other fields.
 */
package com.pelvatix.order.data.protocol.request

data class QueryListReq(
    val localKey: String?,
    val localField: String?
)
