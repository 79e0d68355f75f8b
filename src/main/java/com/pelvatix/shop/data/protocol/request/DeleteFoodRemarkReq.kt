/*
 * Locates a remark by notesName under group, shop, groupIngID and item.
 */
package com.pelvatix.shop.data.protocol.request

data class DeleteFoodRemarkReq(
    val groupID: String?,
    val shopID: String?,
    val groupIngID: String?,
    val itemID: String?,
    val notesName: String?
)
