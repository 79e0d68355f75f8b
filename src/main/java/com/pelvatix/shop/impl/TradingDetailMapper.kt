/*
 * Pairs the trading detail data with the response's hasMore flag, and code and message are not
 * passed on; either value may be null.
 */
package com.pelvatix.shop.impl

import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.shop.data.protocol.response.TradingDetailNew
import io.reactivex.functions.Function

/**
 *FileName: TradingDetailMapper
 */
object TradingDetailMapper : Function<BaseRespone<TradingDetailNew>, Pair<TradingDetailNew?, Boolean?>>{
    override fun apply(response: BaseRespone<TradingDetailNew>): Pair<TradingDetailNew?, Boolean?> {
        return  Pair(response.data,response.hasMore)
    }
}
