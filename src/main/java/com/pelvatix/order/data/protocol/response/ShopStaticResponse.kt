/*
 * Shop summary figures, all held as nullable strings, so amounts and counts need parsing before
 * arithmetic.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class ShopStaticResponse (
    val shopName: String?,
    val shopRealReceiverMoney: String?,
    val validOrder: String?,
    val turnover: String?,
    val averagePrice: String?,
    val totalCount:String?
):Serializable
