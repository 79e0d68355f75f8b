/*
 * Flattens a version check response into a triple built from its resultcode, resultmsg and data
 * fields, throwing if resultcode or resultmsg is null.
 */
package com.pelvatix.order.mapper

import com.pelvatix.base.data.protocol.BaseVersionRespone
import com.pelvatix.provider.common.data.CheckVersion
import io.reactivex.functions.Function

object VersionCheckMapper : Function<BaseVersionRespone<CheckVersion>, Triple<String, String, CheckVersion?>> {
    override fun apply(t: BaseVersionRespone<CheckVersion>): Triple<String, String, CheckVersion?> {
        return Triple(t.resultcode!!, t.resultmsg!!, t.data)
    }

}
