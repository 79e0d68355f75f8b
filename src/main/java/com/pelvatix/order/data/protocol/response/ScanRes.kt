/*
 * Pairs a non-null Int order status with nullable order and courier ids and an optional order.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class ScanRes(
        val orderStatus: Int,
        val orderID: String?,
        val courierID: String?,
        val order: OrderListRes.Order?
) : Serializable
