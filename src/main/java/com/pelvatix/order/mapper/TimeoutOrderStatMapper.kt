/*
 * Flattens a timeout order statistics response wrapper into a (code, message, data) triple; a null
 * code or message throws, and data may be null.
 */
package com.pelvatix.order.mapper

import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.order.data.protocol.response.TimeoutOrderStatRes
import io.reactivex.functions.Function

object TimeoutOrderStatMapper : Function<BaseRespone<TimeoutOrderStatRes>, Triple<String, String, TimeoutOrderStatRes?>> {
    override fun apply(t: BaseRespone<TimeoutOrderStatRes>): Triple<String, String, TimeoutOrderStatRes?> {
        return Triple(t.code!!, t.message!!, t.data)
    }
}
