/*
 * Bundles four nullable strings: group, shop, notes type and item ID.
 */
package com.pelvatix.shop.data.protocol.request

data class QueryFoodRemarkReq(
    val groupID: String?,   //集团ID
    val shopID: String?,    //店ID
    val notesType: String?,  //品项备注
    val itemID: String?
)
