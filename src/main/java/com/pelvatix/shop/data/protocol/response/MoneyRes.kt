package com.pelvatix.shop.data.protocol.response

/**
 * Holds two nullable, mutable money strings, sumMoney and offMoney.
 */
data class MoneyRes(
    var sumMoney:String?,
    var offMoney:String?
)
