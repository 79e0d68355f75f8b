/*
 * Serializable list of delivery shop quotes, where every field, including price, discount and
 * distance, is a nullable, mutable string.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class DeliveryShopRes( val list: List<Shop>?): Serializable {
    /**
     * Shop must also be Serializable, or serializing the outer list fails.
     */
    data class Shop(
            var id: String?,
            var code: String?,
            var name: String?,
            var price:String?,
            var discountPrice:String?,
            var distance:String?,
            var type:String?,
            var personDirect:String?,
            var vehicleType:String?,
            var message:String?,
    ): Serializable
}
