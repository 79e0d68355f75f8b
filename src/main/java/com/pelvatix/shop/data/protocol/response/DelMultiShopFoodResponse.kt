/*
 * Wraps one nullable data string, and is Serializable so Java serialization can write it.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class DelMultiShopFoodResponse(
        val data: String?
) : Serializable
