/*
 * Pulls the rider detail list out of a rider query response, turning a null list into an empty
 * one.
 */
package com.pelvatix.order.mapper

import com.pelvatix.order.data.protocol.response.QueryRiderResponse
import io.reactivex.functions.Function

object RiderListMapper : Function<QueryRiderResponse, List<QueryRiderResponse.Rider>> {
    override fun apply(t: QueryRiderResponse): List<QueryRiderResponse.Rider> {
        return t.appendRiderDetailList ?: emptyList()
    }
}
