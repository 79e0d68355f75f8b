/*
 * Bundles settings for a new group save-money set, all fifteen as nullable strings.
 */
package com.pelvatix.shop.data.protocol.request

/**
 * Amounts, dates and on/off flags are held as unparsed text.
 */
data class AddGroupSaveMoneySetNewReq(
    val groupID: String?,
    val shopID: String?,
    val setName: String?,
    val setScope: String?,
    val cardTypeID: String?,
    val setSaveMoney: String?,
    val returnMoney: String?,
    val isActive: String?,
    val startDate: String?,
    val endDate: String?,
    val sourceType: String?,
    val sourceWay: String?,
    val saveMoneySetType: String?,
    val setType: String?,
    val isOpen: String?
    )
