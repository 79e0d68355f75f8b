/*
 * Bundles group, shop, device, employee, shop-info and type strings; all six are nullable and have
 * no defaults.
 */
package com.pelvatix.order.data.protocol.request

data class QueryUsableShopPlatformsReq (
    val groupId:String?,
    val shopId:String?,
    val deviceInfo:String?,
    val employee:String?,
    val shopInfo:String?,
    val type:String?
)
