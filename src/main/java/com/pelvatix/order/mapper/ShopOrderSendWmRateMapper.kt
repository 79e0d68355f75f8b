/*
 * Flattens a shop order send-rate list response wrapper into a (code, message, data) triple for an
 * RxJava map step.
 */
package com.pelvatix.order.mapper

import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.order.data.protocol.response.GetShopOrderSendWmRateListResponse
import io.reactivex.functions.Function

object ShopOrderSendWmRateMapper : Function<BaseRespone<GetShopOrderSendWmRateListResponse>, Triple<String, String, GetShopOrderSendWmRateListResponse?>> {
    override fun apply(t: BaseRespone<GetShopOrderSendWmRateListResponse>): Triple<String, String, GetShopOrderSendWmRateListResponse?> {
        // Throws if code or message is null; data may be null.
        return Triple(t.code!!, t.message!!, t.data)
    }
}
