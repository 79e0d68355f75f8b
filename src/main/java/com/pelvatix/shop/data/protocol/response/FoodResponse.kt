/*
 * Holds one food category record; every field is nullable and instances are Java-serializable.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class FoodResponse(val foodCategoryKey: String?,
                        val foodCategoryID: String?,
                        val departmentKey: String?,
                        val foodCategoryName: String?) : Serializable
