/*
 * Holds the group, shop and saveMoneySetID values as nullable strings.
 */
package com.pelvatix.shop.data.protocol.request

data class DelGroupSaveMoneySetReq(
    val groupID: String?,
    val shopID: String?,
    val saveMoneySetID: String?
)
