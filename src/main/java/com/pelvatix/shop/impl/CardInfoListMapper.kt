/*
 * Maps a card info list BaseRespone to a Triple of code, message and data, so a subscriber gets
 * the status fields beside the payload.
 */
package com.pelvatix.shop.impl

import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.base.data.protocol.response.CardInfoListResponse
import io.reactivex.functions.Function

/**
 *FileName: CardInfoListMapper
 */
object CardInfoListMapper : Function<BaseRespone<CardInfoListResponse>, Triple<String?, String?, CardInfoListResponse?>> {
    override fun apply(response: BaseRespone<CardInfoListResponse>): Triple<String?, String?, CardInfoListResponse?> {
        // Data may be null.
        return Triple(response.code, response.message,response.data)
    }

}
