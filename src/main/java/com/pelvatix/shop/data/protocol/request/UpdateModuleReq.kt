/*
 * Holds three nullable strings, and moduleCodeList is a single string, not a parsed list.
 */
package com.pelvatix.shop.data.protocol.request

data class UpdateModuleReq(
    val accountID: String?,
    val empID: String?,
    val moduleCodeList: String?
)
