/*
 * Holds IDs, names, phone and code; groupID alone is var, so it can be reassigned after
 * construction.
 */
package com.pelvatix.user.data.protocol.request

data class OpenQuickPayReq(
    val settleID: Int,
    val shopID: Int,
    val shopName: String?,
    var groupID: Int,
    val groupName: String?,
    val phone: String?,
    val code: String?,
    val keeperName: String?
)
