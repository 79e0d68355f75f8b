/*
 * Flattens an account detail BaseRespone into a Triple of code, message and data, and as a
 * stateless object one instance can serve every RxJava stream.
 */
package com.pelvatix.shop.impl

import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.shop.data.protocol.response.AccountDetailResponse
import io.reactivex.functions.Function

/**
 *FileName: AccountDetailMapper
 */
object AccountDetailMapper :Function<BaseRespone<AccountDetailResponse>, Triple<String?, String?, AccountDetailResponse?>>{
    override fun apply(response: BaseRespone<AccountDetailResponse>): Triple<String?, String?, AccountDetailResponse?> {
        // Each field is copied as it is, so a null code, message or data stays null.
        return  Triple(response.code, response.message, response.data)
    }

}
