/*
 * Immutable data class holding thirteen nullable strings; equality, hashing, copy and toString
 * come only from these values.
 */
package com.pelvatix.shop.data.protocol.request

/**
 * No field has a default, so every constructor call must pass all thirteen.
 */
data class OpenCardReq(
    val groupID:String?,
    val shopID:String?,
    val cardTypeID:String?,
    val cardLevelName:String?,
    val cardLevelID:String?,
    val sourceWay:String?,
    val sourceType:String?,
    val scenes:String?,
    val customerMobile:String?,
    val customerName:String?,
    val customerBirthday:String?,
    val admissionShopID:String?,
    val createShopName:String?
)
