/*
 * Maps the register query reply to a Triple in the order code, message, data, copying each field
 * as it is, so a null data stays null for subscribers.
 */
package com.pelvatix.shop.impl

import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.shop.data.protocol.response.RegisterQueryResponse
import io.reactivex.functions.Function

/**
 *FileName: RegisterQueryMapper
 *Profile: 注册查询接口mapper
 */
object RegisterQueryMapper : Function<BaseRespone<RegisterQueryResponse>, Triple<String?, String?, RegisterQueryResponse?>>{
    override fun apply(response: BaseRespone<RegisterQueryResponse>): Triple<String?, String?, RegisterQueryResponse?> {
        return Triple(response.code, response.message, response.data)
    }
}
