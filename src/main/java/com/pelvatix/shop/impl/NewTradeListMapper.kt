/*
 * Unlike the Triple mappers, this keeps only the trade list data and the hasMore flag, so code and
 * message never reach the subscriber.
 */
package com.pelvatix.shop.impl

import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.shop.data.protocol.response.NewTradeListRes
import io.reactivex.functions.Function

/**
 *FileName: NewTradeListMapper
 *Profile: 新的交易流水列表mapper
 */
object NewTradeListMapper : Function<BaseRespone<NewTradeListRes>, Pair<NewTradeListRes?, Boolean?>> {
    override fun apply(response: BaseRespone<NewTradeListRes>): Pair<NewTradeListRes?, Boolean?> {
        return Pair(response.data,response.hasMore)
    }

}
