/*
 * Carries an order's shop, recipient, address, time, weight and coordinate values as data-class
 * fields; every field is a nullable String, so any of them may be absent.
 */
package com.pelvatix.order.data.protocol.request

data class ManualOrderUpdateRequest(
    val shopID:String?,
    val groupID:String?,
    val shopName:String?,
    val mobile:String?,
    val userAddress:String?,
    val userName:String?,
    val userSex:String?,
    val userMobile:String?,
    val detailedAddress:String?,
    val userExtensionMobile:String?,
    val operator:String?,
    val shopOrderKey:String?,
    val orderTime:String?,
    val cargoWeight:String?,
    val lat:String?,
    val lon:String?
)
