/*
 * Reduces an order print response to its print count for an RxJava map step.
 */
package com.pelvatix.order.mapper

import com.pelvatix.order.data.protocol.response.OrderPrintResponse
import io.reactivex.functions.Function

object PrintCountMapper : Function<OrderPrintResponse, Int> {
    override fun apply(t: OrderPrintResponse): Int {
        return t.printCount
    }
}
