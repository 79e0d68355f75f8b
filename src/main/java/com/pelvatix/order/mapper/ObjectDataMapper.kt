/*
 * Turns a wrapper with untyped data into a (code, message, data) triple; a null code or message
 * throws, and data may be null.
 */
package com.pelvatix.order.mapper

import com.pelvatix.base.data.protocol.BaseRespone
import io.reactivex.functions.Function

object ObjectDataMapper : Function<BaseRespone<Any>, Triple<String, String, Any?>> {
    override fun apply(t: BaseRespone<Any>): Triple<String, String, Any?> {
        return Triple(t.code!!, t.message!!, t.data)
    }
}
