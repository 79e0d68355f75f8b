/*
 * Holds a nullable food name and amount, both strings that cannot be reassigned.
 */
package com.pelvatix.shop.data.protocol.response

data class FoodRes(
        val foodName: String?,
        val amount: String?
)
