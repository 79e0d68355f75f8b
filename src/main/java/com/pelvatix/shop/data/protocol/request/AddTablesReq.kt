/*
 * Immutable data class for adding tables; startNum, endNum and person are nullable Strings, not
 * numbers.
 */
package com.pelvatix.shop.data.protocol.request

data class AddTablesReq(
    val groupID: String?,
    val shopID: String?,
    val areaID: String?,
    val startNum: String?,
    val endNum: String?,
    val person: String?
)
