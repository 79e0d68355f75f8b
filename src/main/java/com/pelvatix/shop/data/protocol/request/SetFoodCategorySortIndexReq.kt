/*
 * Four nullable strings. sortIndex is also a String, so nothing here enforces that it is numeric.
 */
package com.pelvatix.shop.data.protocol.request

data class SetFoodCategorySortIndexReq(val groupID: String?, val shopID: String?,
                                       val foodCategoryID: String?, val sortIndex: String?)
