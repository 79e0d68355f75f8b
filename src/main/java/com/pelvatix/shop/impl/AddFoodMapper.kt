/*
 * Turns an add-food BaseRespone into a Triple of code, message and data, so subscribers read the
 * result without the wrapper.
 */
package com.pelvatix.shop.impl

import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.shop.data.protocol.response.AddFoodRes
import io.reactivex.functions.Function

/**
 *FileName: AddFoodMapper
 */
object AddFoodMapper : Function<BaseRespone<AddFoodRes>, Triple<String?, String?, AddFoodRes?>> {
    override fun apply(response: BaseRespone<AddFoodRes>): Triple<String?, String?, AddFoodRes?> {
        // A null data stays null.
        return Triple(response.code, response.message, response.data)
    }
}
