/*
 * Immutable data class for adding a table area; all three fields may be null.
 */
package com.pelvatix.shop.data.protocol.request

data class AddTableAreaReq(
    val groupID: String?,
    val shopID: String?,
    val areaName: String?
)
