/*
 * Carries one manual order: shop and group identifiers, customer contact and address, order time,
 * coordinates, weights and its Food lines. Every value is nullable, including numbers stored as
 * strings, and the classes implement Serializable so the object can go through Java serialization.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable
import java.util.ArrayList

data class QueryManualOrderResponse(val shopID: String?,
                                    val groupID: String?,
                                    val shopName : String?,
                                    val userName: String?,
                                    val userMobile: String?,
                                    val userAddress: String?,
                                    val orderTime: String?,
                                    val lat: String?,
                                    val lon: String?,
                                    val showFoodWeight: String?,
                                    val cargoWeight: String?,
                                    val foodList: ArrayList<Food>?) : Serializable{

    /**
     * Price, quantity and unit are text, so computing a line total means parsing foodProPrice and
     * foodNumber first.
     */
    data class Food(val foodName: String?,
                    val foodProPrice: String?,
                    val foodNumber: String?,
                    val unit: String?,
                    val imageUrl: String?) : Serializable
}
