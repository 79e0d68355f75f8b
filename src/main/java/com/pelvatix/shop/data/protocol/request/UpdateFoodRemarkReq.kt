/*
 * Bundles remark update fields; every value is a nullable String, so any may be null.
 */
package com.pelvatix.shop.data.protocol.request

data class UpdateFoodRemarkReq(
        val groupID:String?,
        val shopID:String?,
        val notesType:String?,
        val groupName:String?,
        val groupIngID:String?,
        val additionJson:String?,
        val itemID:String?) {
}
