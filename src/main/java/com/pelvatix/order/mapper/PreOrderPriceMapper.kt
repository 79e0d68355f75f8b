/*
 * Flattens a pre-order delivery price response wrapper into a (code, message, data) triple for an
 * RxJava map step.
 */
package com.pelvatix.order.mapper

import com.pelvatix.base.data.net.response.OrderDeliveryPreOrderPriceResponse
import com.pelvatix.base.data.protocol.BaseRespone
import io.reactivex.functions.Function

object PreOrderPriceMapper : Function<BaseRespone<OrderDeliveryPreOrderPriceResponse>, Triple<String, String, OrderDeliveryPreOrderPriceResponse?>> {
    override fun apply(t: BaseRespone<OrderDeliveryPreOrderPriceResponse>): Triple<String, String, OrderDeliveryPreOrderPriceResponse?> {
        // Throws if code or message is null; a null data value is passed through unchanged.
        return Triple(t.code!!, t.message!!, t.data)
    }
}
