/*
 * Has the same fields as empInsertRoleReq plus a leading roleID, and every field, including both
 * right lists, is nullable.
 */
package com.pelvatix.shop.data.protocol.request

data class empUpdateRoleReq(
    val roleID: String?,
    val groupID: String?,
    val roleName: String?,
    val isActive: String?,
    val roleDescription: String?,
    val rightIDList: ArrayList<String>?,
    val rightCodeList: ArrayList<String>?
)
