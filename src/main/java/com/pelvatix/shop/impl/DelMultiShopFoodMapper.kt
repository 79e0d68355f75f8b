/*
 * Repacks the batch food delete reply as a Triple of code, message and data, and
 * DelMultiShopFoodSecondMapper maps the same response type in the same way.
 */
package com.pelvatix.shop.impl

import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.shop.data.protocol.response.DelMultiShopFoodResponse
import io.reactivex.functions.Function

/**
 *FileName: DelMultiShopFoodMapper
 *Profile: 批量删除菜品
 */
object DelMultiShopFoodMapper :Function<BaseRespone<DelMultiShopFoodResponse>, Triple<String?, String?, DelMultiShopFoodResponse?>> {
    override fun apply(response: BaseRespone<DelMultiShopFoodResponse>): Triple<String?, String?, DelMultiShopFoodResponse?> {
        return  Triple(response.code, response.message,response.data)
    }

}
