/*
 * Pairs a nullable name with a price held as a string.
 */
package com.pelvatix.shop.data.protocol.response

data class FoodMessage(var name: String?, var price: String?)
