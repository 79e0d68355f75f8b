/*
 * Flattens a support response wrapper into a (code, message, data) triple; a null code or message
 * throws, and data may be null.
 */
package com.pelvatix.order.mapper

import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.base.data.protocol.response.SupportRes
import io.reactivex.functions.Function

object SupportResMapper : Function<BaseRespone<SupportRes>, Triple<String, String, SupportRes?>> {
    override fun apply(t: BaseRespone<SupportRes>): Triple<String, String, SupportRes?> {
        return Triple(t.code!!, t.message!!, t.data)
    }
}
