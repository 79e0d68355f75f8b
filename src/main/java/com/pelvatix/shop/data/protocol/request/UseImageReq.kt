/*
 * Pairs group and shop IDs with a nullable, mutable ArrayList of ID strings.
 */
package com.pelvatix.shop.data.protocol.request

data class UseImageReq(
    val groupID: String?,
    val shopID: String?,
    val idList: ArrayList<String>?
)
