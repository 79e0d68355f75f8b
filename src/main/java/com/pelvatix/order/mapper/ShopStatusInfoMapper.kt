/*
 * Picks the shopPerfectVo part out of a shop status and info query result for a map step,
 * returning null when the result has none.
 */
package com.pelvatix.order.mapper

import com.pelvatix.base.data.net.response.self_into.QueryShopStatusAndInfoRes
import com.pelvatix.base.data.net.response.self_into.QueryShopStatusAndInfoResult
import io.reactivex.functions.Function

object ShopStatusInfoMapper : Function<QueryShopStatusAndInfoResult, QueryShopStatusAndInfoRes?> {
    override fun apply(t: QueryShopStatusAndInfoResult): QueryShopStatusAndInfoRes? {
        return t.shopPerfectVo
    }

}
