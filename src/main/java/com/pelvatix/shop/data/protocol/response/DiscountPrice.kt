/*
 * A nullable list of discount tiers, each holding a price with string minimum and maximum bounds.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class DiscountPrice(val list: List<Discount>?) : Serializable {
    data class Discount(val discountPrice: String?,
        val maximum: String?,
        val minimum: String?
    ) : Serializable
}
