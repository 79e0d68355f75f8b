/*
 * Holds two nullable, reassignable integer lists, order and source, serializable together.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class FilteringOrder(
    var order: ArrayList<Int>?,
    var source: ArrayList<Int>?
) : Serializable
