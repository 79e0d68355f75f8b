/*
 * Pairs a nullable group ID with a nullable shop ID and holds nothing else.
 */
package com.pelvatix.shop.data.protocol.request

data class QueryShopFoodClassForRecognizeReq(
    val groupID: String?,
    val shopID: String?
)
