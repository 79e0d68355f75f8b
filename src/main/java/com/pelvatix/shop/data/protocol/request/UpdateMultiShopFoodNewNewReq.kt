/*
 * Pairs a nullable list of FoodIDs entries with one BatchUpdatedFields value, and the outer class
 * and both nested classes implement Serializable, so the whole object graph serializes together.
 */
package com.pelvatix.shop.data.protocol.request

import java.io.Serializable
import java.util.ArrayList

data class UpdateMultiShopFoodNewNewReq(
    val groupID: String?,
    val shopID: String?,
    val foodIDs: ArrayList<FoodIDs>?,
    val batchUpdatedFields: BatchUpdatedFields?
) : Serializable {
    data class FoodIDs(
        val itemID: String?,
        val foodID: String?,
        val foodName: String?
    ) : Serializable

    /**
     * All twelve fields, the seven day ones included, are nullable strings rather than typed
     * values.
     */
    data class BatchUpdatedFields(
        val salDayType: String?,
        val salBeginDay: String?,
        val salEndDay: String?,
        val salTimeType: String?,
        val salTimeJson: String?,
        val fri: String?,
        val mon: String?,
        val sat: String?,
        val sun: String?,
        val thur: String?,
        val tues: String?,
        val wed: String?
    ) : Serializable
}
