/*
 * Every field is nullable, prices included, so readers must handle absent values. price and
 * discountPrice are text, not numbers.
 */
package com.pelvatix.base.data.net.response

import java.io.Serializable

/**
 * Delivery price quote per platform; platforms that could not quote are listed with a message.
 */
data class PriceResponse(
        val platformPriceList: List<PlatformPrice>?,
        val errorPlatformList: List<ErrorPlatform>?
) : Serializable {
    data class PlatformPrice(val platformCode: String?, val price: String?, val discountPrice: String?) : Serializable

    data class ErrorPlatform(val platformCode: String?, val message: String?) : Serializable
}
