/*
 * Wraps one nullable OrderResponse.OrderLst in a Serializable response object.
 */
package com.pelvatix.base.data.net.response

import java.io.Serializable

data class QueryOrderDetailByEquityResponse(
    val data: OrderResponse.OrderLst?
) : Serializable
