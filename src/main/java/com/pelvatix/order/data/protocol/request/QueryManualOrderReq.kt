/*
 * Carries one nullable shopOrderKey and no other fields, so equality compares only that key.
 */
package com.pelvatix.order.data.protocol.request

data class QueryManualOrderReq(
    val shopOrderKey: String?
)
