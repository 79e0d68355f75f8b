/*
 * Holds a nullable list of food entries alongside a nullable position. Both the outer and nested
 * classes implement Serializable, so the whole object graph can go through Java serialization.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class SideFoodRes(var position: Int?, var foodInfo: ArrayList<FoodInfo>?) : Serializable {
    /**
     * Prices, counts, limits and the selected flag are all nullable strings, so callers must
     * null-check them and parse them before any arithmetic or comparison.
     */
    data class FoodInfo(
        var foodKey: String?,
        var foodID: String?,
        var unitKey: String?,
        var foodName: String?,
        var price: String?,
        var unit: String?,
        var itemID: String?,
        var foodEstimateCost: String?,
        var number: String?,
        var addPrice: String?,
        var fulfilledPrice: String?,
        var selected: String?,
        var limitCount: String?,
        var key: String?,
        var specicalPrice: String?
    ) : Serializable{

    }
}
