/*
 * Bundles a group and shop ID, a list of food identifiers and one shared set of making-method
 * fields into a single request object.
 */
package com.pelvatix.shop.data.protocol.request

import java.io.Serializable
import java.util.ArrayList

data class UpdateMultiShopFoodPracticeReq(val groupID: String?,
                                          val shopID: String?,
                                          val foodIDs: ArrayList<FoodIDs>?,
                                          val batchUpdatedFields: BatchUpdatedFields?) : Serializable {
    /**
     * The nested types also implement Serializable, because Java serialization of the outer object
     * fails if any field value it references is not serializable.
     */
    data class FoodIDs(val itemID: String?,
                       val foodID: String?,
                       val foodName: String?) : Serializable

    /**
     * The required and multiple flags are nullable strings, not booleans.
     */
    data class BatchUpdatedFields(val makingMethodList: String?,
                                  val makingMethodIsRequired: String?,
                                  val makingMethodIsMultiple: String?,
                                  val makingMethodGroupList: String?,
                                  val isEmptyMakingMethod: String?) : Serializable
}
