/*
 * Models a food-category query result as a nullable list of records with all-nullable string
 * fields, each level Serializable for Java serialization.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QueryShopFoodClassResponse(
        val records: List<Records>?

) : Serializable{
    /**
     * Numeric-looking values such as sortIndex and taxRate stay strings, so callers must parse
     * them and handle null; the four var fields can be reassigned after creation.
     */
    data class Records(
            val actionTime: String?,
            val sortIndex: String?,
            val description: String?,
            val foodCategoryCode: String?,
            val isActive: String?,
            val type: String?,
            val bookID: String?,
            val isBatching: String?,
            val foodCategoryName: String?,
            var foodOnlineCategoryName: String?,
            val foodCategoryID: String?,
            var foodOnlineCategoryID: String?,
            var departmentKey: String?,
            val foodSubjectKey: String?,
            val taxRate: String?,
            val foodCategoryKey: String?,
            var foodOnlineCategoryKey: String?,
            val departmentKey1: String?
    ) : Serializable
}
