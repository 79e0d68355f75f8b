/*
 * Carries nullable group, shop and tableID strings as one immutable value.
 */
package com.pelvatix.shop.data.protocol.request

data class DeleteTablesReq(
    val groupID: String?,
    val shopID: String?,
    val tableID: String?
)
