/*
 * Does the same work as DelMultiShopFoodMapper for the same response type: apply copies code,
 * message and data into a Triple, keeping nulls and holding no state.
 */
package com.pelvatix.shop.impl

import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.shop.data.protocol.response.DelMultiShopFoodResponse
import io.reactivex.functions.Function

/**
 *FileName: DelMultiShopFoodSecondMapper
 */
object DelMultiShopFoodSecondMapper :Function<BaseRespone<DelMultiShopFoodResponse>, Triple<String?, String?, DelMultiShopFoodResponse?>> {
    override fun apply(response: BaseRespone<DelMultiShopFoodResponse>): Triple<String?, String?, DelMultiShopFoodResponse?> {
        return Triple(response.code, response.message,response.data)
    }

}
