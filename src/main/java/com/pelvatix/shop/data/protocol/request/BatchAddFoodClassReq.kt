/*
 * Carries a group ID, a shop ID and a list of food category entries to add in one batch; every
 * field is nullable.
 */
package com.pelvatix.shop.data.protocol.request

import java.io.Serializable

data class BatchAddFoodClassReq(
    val groupID: String?,
    val shopID: String?,
    val foodClassList: ArrayList<FoodClassList>?
) : Serializable {
    /**
     * Nested entries are Serializable too, so the whole request can be serialized.
     */
    data class FoodClassList(
        val foodCategoryCode: String?,
        val foodCategoryID: String?,
        val foodCategoryName: String?,
        val departmentKey: String?,
        val foodSubjectKey: String?,
        val description: String?,
        val taxRate: String?,
        val type: String?
    ) : Serializable
}
