/*
 * Flattens a delivery-info response wrapper into a (code, message, data) triple for an RxJava map
 * step.
 */
package com.pelvatix.order.mapper

import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.order.data.protocol.response.QueryOrderDeliveryInfoResponse
import io.reactivex.functions.Function

object DeliveryInfoMapper : Function<BaseRespone<QueryOrderDeliveryInfoResponse>, Triple<String, String, QueryOrderDeliveryInfoResponse?>> {
    override fun apply(t: BaseRespone<QueryOrderDeliveryInfoResponse>): Triple<String, String, QueryOrderDeliveryInfoResponse?> {
        // A null code or message throws here, while data may be null.
        return Triple(t.code!!, t.message!!, t.data)
    }
}
