/*
 * Immutable holder of fifteen nullable strings, where amounts and prices stay text, so nothing
 * here parses or checks numbers.
 */
package com.pelvatix.shop.data.protocol.request

/**
 * Constructors must pass all fifteen values, using null where one is absent.
 */
data class PreRechargeReq(
    val accountAmt:String?,
    val accountName:String?,
    val accountNo:String?,
    val amount:String?,
    val bizType:String?,
    val groupID:String?,
    val productCategoryID:String?,
    val productID:String?,
    val productName:String?,
    val productNumber:String?,
    val productPacketValue:String?,
    val productPrice:String?,
    val productUnit:String?,
    val shopID:String?,
    val subBizType:String?
)
