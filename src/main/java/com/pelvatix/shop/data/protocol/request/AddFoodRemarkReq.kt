/*
 * Holds nullable String fields describing a food remark to be added.
 */
package com.pelvatix.shop.data.protocol.request

data class AddFoodRemarkReq(
    val groupID: String?,
    val shopID: String?,
    val notesType: String?,
    val groupName: String?,
    val additionJson: String?,
    val itemID: String?,
)
