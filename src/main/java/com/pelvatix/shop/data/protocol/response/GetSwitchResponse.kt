/*
 * Wraps one shop switch as a nullable name-value string pair, serializable along with its holder.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class GetSwitchResponse(
        val shopSwitch: ShopSwitchDto?
):Serializable {
    data class ShopSwitchDto
    (
            val paramName:String?,
            val paramValue:String?
    ):Serializable
}
