/*
 * Seven per-state order counts, each a nullable String, so callers must null-check and parse
 * before doing arithmetic.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class GetOrderNumberInforResponse(
    val waitForShippingNumber: String?,
    val waitForReceiveNumber: String?,
    val waitForTakeFoodNumber: String?,
    val readyTakeFoodNumber: String?,
    val exceptionOrderNumber: String?,
    val cancelOrderNumber: String?,
    val reminderOrderNumber: String?
) : Serializable
