/*
 * Carries a group ID and a settle unit name, both nullable.
 */
package com.pelvatix.shop.data.protocol.request

data class AddFsmSettleUnitByNameReq(
    val groupID: String?,
    val settleUnitName: String?
)
