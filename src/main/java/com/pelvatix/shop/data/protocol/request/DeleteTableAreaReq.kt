/*
 * Carries nullable group, shop and area IDs; copy() can replace single fields.
 */
package com.pelvatix.shop.data.protocol.request

data class DeleteTableAreaReq(
    val groupID: String?,
    val shopID: String?,
    val areaID: String?
)
