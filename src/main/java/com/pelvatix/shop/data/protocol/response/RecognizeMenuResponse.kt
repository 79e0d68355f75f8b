/*
 * Carries a recognized menu: a nullable dish count and nullable menu entries, all Serializable.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class  RecognizeMenuResponse(
        val nDishNum: Long?,
        val menus: List<Menus?>?) : Serializable {
    /**
     * Name and both price fields are var, so they can be changed after construction.
     */
    data class Menus(val position: String?,
                     var name: String?,
                     var price: String?,
                     var price_all: String?,
                     val unit: String?,
                     val message: String?) : Serializable
}
