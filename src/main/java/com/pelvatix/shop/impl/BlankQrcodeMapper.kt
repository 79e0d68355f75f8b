/*
 * Unwraps the blank QR code reply for an RxJava chain: apply copies code, message and data, in
 * that order, into a Triple with no checks or state.
 */
package com.pelvatix.shop.impl

import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.shop.data.protocol.response.GetBlankQrcodeResponse
import io.reactivex.functions.Function

/**
 *FileName: BlankQrcodeMapper
 *Profile: 申请空码mapper
 */
object BlankQrcodeMapper :Function<BaseRespone<GetBlankQrcodeResponse>, Triple<String?, String?, GetBlankQrcodeResponse?>> {
    override fun apply(response: BaseRespone<GetBlankQrcodeResponse>): Triple<String?, String?, GetBlankQrcodeResponse?> {
        return Triple(response.code,response.message,response.data)
    }

}
