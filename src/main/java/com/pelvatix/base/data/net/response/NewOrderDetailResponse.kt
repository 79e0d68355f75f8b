/*
 * Wraps one nullable OrderResponse.OrderLst value in a Serializable field named data.
 */
package com.pelvatix.base.data.net.response

import java.io.Serializable

data class NewOrderDetailResponse (
	val data: OrderResponse.OrderLst?)

 : Serializable
