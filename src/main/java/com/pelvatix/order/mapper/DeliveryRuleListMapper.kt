/*
 * Pulls the route rule list out of a delivery order list response for an RxJava map step, turning
 * a null list into an empty one.
 */
package com.pelvatix.order.mapper

import com.pelvatix.order.data.protocol.response.DeliveryOrderListResponse
import io.reactivex.functions.Function

object DeliveryRuleListMapper : Function<DeliveryOrderListResponse, List<DeliveryOrderListResponse.DeliveryOrderRule>> {
    override fun apply(t: DeliveryOrderListResponse): List<DeliveryOrderListResponse.DeliveryOrderRule> {
        return t.routeRuleList ?: emptyList()
    }
}
