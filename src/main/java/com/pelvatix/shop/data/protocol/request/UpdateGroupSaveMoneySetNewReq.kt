/*
 * Holds seven nullable string values for one request, and data-class equality compares all seven.
 */
package com.pelvatix.shop.data.protocol.request

data class UpdateGroupSaveMoneySetNewReq(
    val groupID: String?,
    val shopID: String?,
    val saveMoneySetID: String?,
    val setName: String?,
    val cardTypeID: String?,
    val setSaveMoney: String?,
    val returnMoney: String?
)
