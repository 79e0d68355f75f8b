/*
 * Models a card-query response as nested immutable data classes. An outer wrapper holds a nullable
 * list of per-card records, and each record may carry one nested block of totals. Every level
 * implements java.io.Serializable, and a whole response can be written through Java object
 * serialization only because each nested type does too. Nearly every value stays a raw nullable
 * string, so callers must parse and null-check numbers, dates and flags themselves.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * A null list and an empty list are separate states, so callers must handle both before iterating.
 * Serialization succeeds only if the runtime List instance is itself serializable.
 */
data class QueryCardInfoResponse(
        val cardInfoResultList: List<cardInfoResult>?
) : Serializable {

    /**
     * Balances, dates and flags arrive as strings with no conversion, so a value such as
     * cardBalance must be parsed before any arithmetic.
     */
    data class cardInfoResult(
            val isShowMyPost: String?,
            val cardPWD: String?,
            val cardValidUntiDate: String?,
            val giveBalance: String?,
            val cardBalanceLimit: String?,
            val sourceWay: String?,
            val cardBalance: String?,
            val cardStatus: String?,
            val frozenGiveBalance: String?,
            val groupID: String?,
            val firstConsumerShopID: String?,
            val foregroundColor: String?,
            val cardNO: String?,
            val customerName: String?,
            val moneyBalance: String?,
            val grade: String?,
            val customerID: String?,
            val deposit: String?,
            val cardTypeID: String?,
            val creditAmount: String?,
            val lockMoneyGive: String?,
            val customerMobile: String?,
            val cardNotCanUsingNotes: String?,
            val cardIsCanUsing: String?,
            val lockMoney: String?,
            val frozenMoneyBalance: String?,
            val cardLevelName: String?,
            val backgroundImage: String?,
            val cardTypeName: String?,
            val customerSex: String?,
            val createStamp: String?,
            val invoiceValue: String?,
            val cardID: String?,
            val createShopName: String?,
            val customerBirthday: String?,
            val pointBalance: String?,
            val currentLevelGrade: String?,
            val isShowMyReward: String?,
            val backgroundColor: String?,
            val hasNextLevel: String?,
            val frozenAmount: String?,
            val createShopID: String?,
            val cardLevelValidUntiStartDate: String?,
            val cardBalanceBusinessList: ArrayList<String>?,
            val cardLevelValidUntiDate: String?,
            val cardLevelID: String?,
            val lockMoneySave: String?,
            val cardAdditionalInfo: CardAdditionalInfo?,
            val admissionShopID: String?
    ) : Serializable {


        // consumptionCount is the only field typed as a number (Long), while the other totals
        // remain strings.
        data class CardAdditionalInfo(
                val consumptionCount: Long?,
                val pointDeductTotal: String?,
                val consumptionTotal: String?,
                val pointGetTotal: String?,
                val saveMoneyTotal: String?,
                val lastTransTime: String?
        ) : Serializable
    }

}
