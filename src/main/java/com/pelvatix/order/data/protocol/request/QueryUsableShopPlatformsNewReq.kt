/*
 * Pairs a nullable group ID with a nullable shop ID; neither has a default.
 */
package com.pelvatix.order.data.protocol.request

data class QueryUsableShopPlatformsNewReq(
    val groupId:String?,
    val shopId:String?
)
