/*
 * Serializable response listing a set meal's food groups, each with selectable items, prices and
 * choice limits.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

//套餐明细
data class PackageDetailResponse(val foodLst : ArrayList<FoodList>?): Serializable {

    /**
     * Choice rules such as chooseCount and canChooseSameFood arrive as strings, not numbers or
     * booleans.
     */
    data class FoodList(var id: Int?,var title: String?,var foodCategoryName: String?,var items: ArrayList<Items>?,var canSwitch: String?,var chooseCount: String?,var canChooseSameFood: String?):Serializable{
        /**
         * All fields are mutable vars, so values such as selected can change in place.
         */
        data class Items(var foodKey: String?,var foodID: String?,var unitKey: String?,var foodName: String?,var price: String?,var unit: String?,var itemID: String?,var foodEstimateCost: String?,var number: String?,var addPrice: String?,var fulfilledPrice: String?,var selected: String?,var limitCount: String?,var key: String?):Serializable

    }
}
