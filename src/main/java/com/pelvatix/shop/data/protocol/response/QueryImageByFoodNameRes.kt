/*
 * Response model nested two levels deep: each food entry pairs a keyword and food name with its
 * own optional list of images.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QueryImageByFoodNameRes(
    val foodImageList: ArrayList<FoodImageList>?
):Serializable {
    data class FoodImageList(
        val keyword: String?,
        val foodName: String?,
        val foodImageList: ArrayList<FoodImageListNew>?
    ) : Serializable

    /**
     * isDefault is held as a nullable String, not a Boolean.
     */
    data class FoodImageListNew(
        val id: String?,
        val url: String?,
        val isDefault: String?
    ) : Serializable
}
