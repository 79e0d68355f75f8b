/*
 * Identifies one table code key within a group and shop.
 */
package com.pelvatix.shop.data.protocol.request

data class TableCodeKeyReq(
    val groupID: String?,
    val shopID: String?,
    val tableCodeKey: String?
)
