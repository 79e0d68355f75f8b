/*
 * Flattens a platform status history response wrapper into a (code, message, data) triple for an
 * RxJava map step.
 */
package com.pelvatix.order.mapper

import com.pelvatix.base.data.net.response.QueryOrderPlatformStatusHistoryResponse
import com.pelvatix.base.data.protocol.BaseRespone
import io.reactivex.functions.Function

object PlatformStatusHistoryMapper : Function<BaseRespone<QueryOrderPlatformStatusHistoryResponse>, Triple<String, String, QueryOrderPlatformStatusHistoryResponse?>> {
    override fun apply(t: BaseRespone<QueryOrderPlatformStatusHistoryResponse>): Triple<String, String, QueryOrderPlatformStatusHistoryResponse?> {
        // Asserts code and message are present, throwing if either is null; data passes through
        // and may be null.
        return Triple(t.code!!, t.message!!, t.data)
    }
}
