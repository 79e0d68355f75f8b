/*
 * Six nullable String fields, accountID through viewType, each of which may be null.
 */
package com.pelvatix.base.data.net.request

data class QueryModuleReq(
    val accountID: String?,
    val empID: String?,
    val version: String?,
    val groupID: String?,
    val shopID: String?,
    val viewType: String?
)
