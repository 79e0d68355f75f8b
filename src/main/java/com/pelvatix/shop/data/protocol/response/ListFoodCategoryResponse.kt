/*
 * Nested Serializable classes hold a nullable list of category name/key pairs, either of which may
 * be null.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 *  获取菜品类别
 */
data class ListFoodCategoryResponse(
    val categoryVOList: List<CategoryVOList>?
) : Serializable {
    data class CategoryVOList(
        val foodCategoryName: String?,
        val foodCategoryKey: String?): Serializable {
    }
}
