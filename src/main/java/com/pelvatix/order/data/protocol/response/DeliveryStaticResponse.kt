/*
 * Serializable per-platform delivery statistics, with every figure, including percentage, prices
 * and order count, kept as a nullable string.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class DeliveryStaticResponse (
    val platformCode:String?,
    val platformName:String?,
    val percentage:String?,
    val deliveryPrice:String?,
    val averagePrice:String?,
    val orderNum:String?,
    val process:String?
) : Serializable
