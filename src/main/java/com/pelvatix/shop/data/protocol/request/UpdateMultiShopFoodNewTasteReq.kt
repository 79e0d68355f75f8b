/*
 * Models a request that applies the same taste settings to many dishes of a shop, pairing the
 * foodIDs list with one BatchUpdatedFields, all Serializable.
 */
package com.pelvatix.shop.data.protocol.request

import java.io.Serializable
import java.util.ArrayList

data class UpdateMultiShopFoodNewTasteReq(
    val groupID: String?,
    val shopID: String?,
    val foodIDs: ArrayList<FoodIDs>?,
    val batchUpdatedFields: BatchUpdatedFields?
) : Serializable {
    /**
     * Same shape as the dish entry in UpdateMultiShopFoodNewReq.
     */
    data class FoodIDs(
        val itemID: String?,
        val foodID: String?,
        val foodName: String?
    ) : Serializable

    /**
     * Lists and flags alike are carried as nullable Strings.
     */
    data class BatchUpdatedFields(
        val tasteGroupList: String?,    //口味组列表
        val tasteIsMultiple: String?,   //多选
        val tasteIsRequired: String?,   //必选
        val tasteList: String?,         //口味
        val isEmptyTaste: String?       //清空口味
    ) : Serializable
}
