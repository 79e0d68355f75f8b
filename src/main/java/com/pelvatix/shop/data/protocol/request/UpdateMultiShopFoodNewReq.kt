/*
 * Models a request that applies one set of field changes to many dishes of a shop: foodIDs names
 * the dishes and batchUpdatedFields holds the values, both Serializable.
 */
package com.pelvatix.shop.data.protocol.request

import java.io.Serializable
import java.util.ArrayList

data class UpdateMultiShopFoodNewReq(
    val groupID: String?,
    val shopID: String?,
    val foodIDs: ArrayList<FoodIDs>?,
    val batchUpdatedFields: BatchUpdatedFields?
) : Serializable {
    //批量修改菜品条目
    data class FoodIDs(
        val itemID: String?,
        val foodID: String?,
        val foodName: String?
    ) : Serializable

    /**
     * Every field, including the on-shelf flag, is a nullable String rather than a boolean or id
     * type.
     */
    data class BatchUpdatedFields(
        val isActive: String?, //是否上架
        val foodCategoryID: String?, //菜品分类
        val foodOnlineCategoryID: String?, //线上菜品分类
        val departmentKey1: String? //部门
    ) : Serializable
}
