/*
 * Wraps a single nullable string identifier for one added dish.
 */
package com.pelvatix.shop.data.protocol.response

data class AddFoodRes(
        /**
         *
         对应的菜品id
         */
        val foodID: String?
)
