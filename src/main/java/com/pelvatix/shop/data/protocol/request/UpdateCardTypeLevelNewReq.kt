/*
 * Carries every card level setting as a nullable string, even numeric-looking ones such as
 * discountRate and the switchLevel thresholds, so any parsing or validation is left to the code
 * that builds or reads it.
 */
package com.pelvatix.shop.data.protocol.request

/**
 * Data-class equality compares all twenty-one fields, and groupID and _groupID are kept as
 * distinct values.
 */
data class UpdateCardTypeLevelNewReq(
    val groupID: String?,
    val _groupID: String?,
    val shopID: String?,
    val cardTypeID: String?,
    val cardLevelID: String?,
    val cardLevelName: String?,
    val discountRate: String?,
    val discountRange: String?,
    val isVipPrice: String?,
    val cardBackgroundColor: String?,
    val switchLevelByConsumptionTime: String?,
    val switchLevelUpPoint: String?,
    val switchLevelUpTotalSaveMoney: String?,
    val switchLevelBySaveCashTotal: String?,
    val switchLevelByConsumptionTotal: String?,
    val switchLevelByPointBalance: String?,
    val switchLevelByPointGetTotal: String?,
    val switchLevelUpTotalPoint: String?,
    val switchLevelUpTime: String?,
    val switchLevelUpBalancePoint: String?,
    val specialPriceShare: String?
)
