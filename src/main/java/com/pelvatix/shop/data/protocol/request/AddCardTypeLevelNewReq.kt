package com.pelvatix.shop.data.protocol.request

/**
 *FileName: AddCardTypeLevelNewReq
 *Profile: 添加会员卡等级
 */
data class AddCardTypeLevelNewReq(
    val groupID: String?,
    val shopID: String?,
    val cardLevelName: String?,
    val cardTypeID: String?,
    val discountRange: String?,
    val discountRate: String?,
    val isDefaultLevel: String?,
    val isVipPrice: String?,
    val levelSort: String?,
    val modifyOperator: String?,
    val switchLevelUpPoint: String?,
    val switchLevelUpTime: String?,
    val cardBackgroundColor: String?,
    val specialPriceShare: String?
)
