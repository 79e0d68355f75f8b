/*
 * Carries nullable group and shop IDs plus a single tableIDs string.
 */
package com.pelvatix.shop.data.protocol.request

data class DeleteTableReq(
    val groupID: String?,
    val shopID: String?,
    val tableIDs: String?
)
