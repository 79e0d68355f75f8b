/*
 * Holds a parsed list of card type levels as immutable values with no logic; both classes
 * implement Serializable so instances can go through Java serialization.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * The list is nullable, so callers must handle null apart from an empty list.
 */
data class GetCardTypeLevelListResponse(
    val cardTypeLevelDetailList: List<CardTypeLevelDetail>?
) : Serializable {


    /**
     * Every property is nullable, and the switchLevel values are Strings, so numeric comparisons
     * need parsing by the caller.
     */
    data class CardTypeLevelDetail(
        val cardLevelName: String?,
        val discountRate: Double?,
        val cardLevelID: String?,
        val cardBackgroundColor: String?,
        val discountRange: Boolean?,
        val isVipPrice: Boolean?,
        val specialPriceShare: Boolean?,
        val isDefaultLevel: Boolean?,
        val switchLevelByConsumptionTime: String?,
        val switchLevelUpPoint: String?,
        val cardTypeID: String?,
        val switchLevelUpTotalSaveMoney: String?,
        val switchLevelBySaveCashTotal: String?,
        val switchLevelByConsumptionTotal: String?,
        val switchLevelByPointBalance: String?,
        val switchLevelByPointGetTotal: String?,
        val switchLevelUpTotalPoint: String?,
        val switchLevelUpTime: String?,
        val switchLevelUpBalancePoint: String?,
        val _groupID: String?
    ) : Serializable
}
